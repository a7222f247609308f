/*
 * Holds no texts or actions of its own. On each view creation it hands its views to the parent
 * fragment, then routes both button clicks back to that fragment.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenvivan.fenvivan.R;

/** A question with two buttons, shown in the child fragment manager of a fragment that is its listener. */
public class ConfirmDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        // Throws if the dialog is not shown as a child fragment, or if the parent does not
        // implement the listener.
        ConfirmDialogListener listener = (ConfirmDialogListener) requireParentFragment();
        Button positive = view.findViewById(R.id.dialog_positive);
        Button negative = view.findViewById(R.id.dialog_negative);
        listener.onSetupDialog(this, view.findViewById(R.id.dialog_text), positive, negative);
        // The buttons do not dismiss the dialog; the listener decides what happens.
        positive.setOnClickListener(v -> listener.onDialogPositive(this));
        negative.setOnClickListener(v -> listener.onDialogNegative(this));
        return view;
    }
}
