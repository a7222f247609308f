/*
 * Shows a warning whose title, description, checkbox and action button are all filled in by the
 * listener. The dialog itself only wires the action button. It passes the checkbox along so the
 * listener can read its state at the moment the user confirms.
 */
package com.fenvivan.fenvivan.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenvivan.fenvivan.R;

/** A warning with a "do not show again" box and one action; its listener fills it and handles the action. */
public class OnlyPlayerWarningDialog extends DialogFragment {

    public interface WarningDialogListener {
        void setupWarningDialog(DialogFragment dialog, TextView title, TextView description, CheckBox checkBox,
                                Button action);

        void onWarningConfirmed(DialogFragment dialog, CheckBox checkBox);
    }

    private final WarningDialogListener listener;

    public OnlyPlayerWarningDialog(WarningDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_warning, container, false);
        CheckBox checkBox = view.findViewById(R.id.warning_check);
        Button action = view.findViewById(R.id.warning_action);
        // Setup also receives the dialog itself, so the listener can adjust the dialog as well as
        // the four views before it is displayed.
        listener.setupWarningDialog(this, view.findViewById(R.id.warning_title),
                view.findViewById(R.id.warning_description), checkBox, action);
        // Nothing here dismisses the dialog or saves the checkbox state; both are left to
        // onWarningConfirmed.
        action.setOnClickListener(v -> listener.onWarningConfirmed(this, checkBox));
        return view;
    }
}
