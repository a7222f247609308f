/*
 * Builds the save-or-discard prompt and hands its title and both buttons to the host activity,
 * which sets their texts and acts on the answer.
 */
package com.fenvivan.fenvivan.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.fenvivan.fenvivan.R;

/**
 * Asks whether to keep unsaved changes before a screen closes. The host activity, an
 * {@link ExitConfirmDialogListener}, labels the title and both buttons; the left one saves, the right one discards.
 */
public class ExitConfirmDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit_confirm, container, false);
        // The host activity must implement ExitConfirmDialogListener, or this cast throws
        // ClassCastException; requireActivity throws if the fragment is not attached.
        ExitConfirmDialogListener listener = (ExitConfirmDialogListener) requireActivity();
        Button leftBtn = view.findViewById(R.id.exit_confirm_left);
        Button rightBtn = view.findViewById(R.id.exit_confirm_right);
        listener.setupDialogButtons(view.findViewById(R.id.exit_confirm_title), leftBtn, rightBtn);
        // Neither button dismisses the dialog itself; the listener has to do it, as
        // PlaylistEditorActivity does in both answers.
        leftBtn.setOnClickListener(v -> listener.onDialogSave(this));
        rightBtn.setOnClickListener(v -> listener.onDialogDiscard(this));
        return view;
    }
}
