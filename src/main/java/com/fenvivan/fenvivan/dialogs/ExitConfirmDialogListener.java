/*
 * Defines the callbacks an activity implements to host ExitConfirmDialog: one fills the prompt's
 * texts, and one handles each answer, receiving the dialog so it can dismiss it.
 */
package com.fenvivan.fenvivan.dialogs;

import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/** The host of an {@link ExitConfirmDialog}: labels its views and saves or discards on the answer. */
public interface ExitConfirmDialogListener {

    void setupDialogButtons(TextView topTxt, Button leftBtn, Button rightBtn);

    void onDialogDiscard(DialogFragment dialog);

    void onDialogSave(DialogFragment dialog);
}
