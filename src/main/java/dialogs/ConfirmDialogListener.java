/*
 * onSetupDialog runs from the dialog's onCreateView, before the clicks are wired, and again
 * whenever the view is recreated; each click method receives the dialog that was clicked.
 */
package dialogs;

import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/** The fragment that shows a ConfirmDialog: it fills in the texts and acts on the two buttons. */
public interface ConfirmDialogListener {

    void onSetupDialog(ConfirmDialog dialog, TextView text, Button positiveButton, Button negativeButton);

    void onDialogPositive(DialogFragment dialog);

    void onDialogNegative(DialogFragment dialog);
}
