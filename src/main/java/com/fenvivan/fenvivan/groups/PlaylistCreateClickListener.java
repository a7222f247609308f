/*
 * Decides which dialog the create-playlist button opens: when the WarningOnlyVideoPlayer flag is
 * set it goes straight to the type chooser, otherwise it shows the warning. The fragment serves as
 * the listener of both dialogs.
 */
package com.fenvivan.fenvivan.groups;

import android.view.View;

import com.fenvivan.fenvivan.dialogs.CheckboxDialog;
import com.fenvivan.fenvivan.dialogs.OnlyPlayerWarningDialog;
import settings.SettingsStore;

/** The create-playlist button: the "only a player" warning first, unless it was turned off; then the M3U/XC chooser. */
public class PlaylistCreateClickListener implements View.OnClickListener {

    private final GroupFragment fragment;

    public PlaylistCreateClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The flag defaults to false, so the warning keeps showing until something stores true
        // under this key.
        if (SettingsStore.mmkv.decodeBool("WarningOnlyVideoPlayer", false)) {
            new CheckboxDialog(fragment).show(fragment.getParentFragmentManager(), null);
        } else {
            new OnlyPlayerWarningDialog(fragment).show(fragment.getParentFragmentManager(), "is_only_a_player");
        }
    }
}
