/*
 * Shows a one-item menu titled with the group's name. The item reads block or unblock according to
 * menuAction.groupIndex, and choosing it runs that action.
 */
package com.fenvivan.fenvivan.groups;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvivan.fenvivan.R;

/** The long-press menu of a group: block or unblock it for parental control. */
public class GroupMenuDialog extends DialogFragment {

    /**
     * Both fields must be set before the dialog is shown, or onCreateDialog throws
     * NullPointerException.
     */
    public Group group;
    public GroupMenuAction menuAction;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String action = getString(menuAction.groupIndex < 0 ? R.string.group_block : R.string.group_unblock);
        return new AlertDialog.Builder(requireContext())
                .setTitle(group.getName())
                .setItems(new CharSequence[]{action}, (dialog, which) -> menuAction.run())
                .create();
    }
}
