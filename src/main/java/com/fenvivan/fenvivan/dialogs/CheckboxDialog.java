/*
 * Shows a two-button dialog for choosing the playlist type. The listener labels both buttons
 * before the dialog appears. A tap reports the choice to the listener and then dismisses the
 * dialog, so the listener must not dismiss it again.
 */
package com.fenvivan.fenvivan.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.fenvivan.fenvivan.R;

/** The playlist-type chooser: M3U or Xtream Codes; the choice goes to the listener and closes the dialog. */
public class CheckboxDialog extends DialogFragment {

    public interface PlaylistDialogListener {
        void onM3u8Selected(DialogFragment dialog);

        void onXcSelected(DialogFragment dialog);

        void setPlaylistButtonLabels(Button m3u8, Button xc);
    }

    private final PlaylistDialogListener listener;

    /**
     * The listener exists only in this field, which is set once when the dialog is built in code.
     */
    public CheckboxDialog(PlaylistDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_playlist_type, container, false);
        Button m3u8 = view.findViewById(R.id.playlist_type_m3u8);
        Button xc = view.findViewById(R.id.playlist_type_xc);
        // The listener supplies the labels, so it replaces the layout's own texts before the
        // dialog is shown.
        listener.setPlaylistButtonLabels(m3u8, xc);
        m3u8.setOnClickListener(v -> {
            // The listener runs before dismiss, so it still receives a dialog that is attached.
            listener.onM3u8Selected(this);
            dismiss();
        });
        xc.setOnClickListener(v -> {
            listener.onXcSelected(this);
            dismiss();
        });
        return view;
    }
}
