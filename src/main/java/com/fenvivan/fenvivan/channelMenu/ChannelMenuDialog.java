/*
 * Shows a two-item menu titled with the channel name. Picking an item calls back into the
 * ChannelListActivity given to newInstance, so the dialog only works on instances created there.
 * Of the factory's parameters, only the activity and channel are kept.
 */
package com.fenvivan.fenvivan.channelMenu;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvivan.fenvivan.ChannelListActivity;
import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.channels.ChannelAdapter;
import com.fenvivan.fenvivan.channels.ChannelItem;

/** A channel's long-press menu: its details panel, and playing its current broadcast from the archive. */
public class ChannelMenuDialog extends DialogFragment {

    /**
     * Callback for the details choice; the menu itself calls the activity's method of the same
     * name directly.
     */
    public interface Listener {
        void onChannelSelected(ChannelItem item);
    }

    private ChannelListActivity activity;
    private ChannelItem channel;

    public static ChannelMenuDialog newInstance(ChannelListActivity activity, String categoryName, ChannelItem channel,
            ChannelAdapter adapter, TextView emptyText, boolean unused) {
        ChannelMenuDialog dialog = new ChannelMenuDialog();
        dialog.activity = activity;
        dialog.channel = channel;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The order of this array fixes the indexes checked below: 0 for details, 1 for archive.
        String[] items = {getString(R.string.channel_details), getString(R.string.channel_archive)};
        return new AlertDialog.Builder(requireContext()).setTitle(channel.getName()).setItems(items, (d, which) -> {
            // Any index other than 0 opens the archive, since the menu has only two entries.
            if (which == 0) {
                activity.onChannelSelected(channel);
            } else {
                activity.openChannel(channel, true);
            }
        }).create();
    }
}
