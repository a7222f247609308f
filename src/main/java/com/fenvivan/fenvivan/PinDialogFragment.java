/*
 * Asks for the parental PIN and acts on a match through ParentalPreferences, reading the mode from
 * the arguments at click time. A match always sets unlocked, then either marks the PIN confirmed
 * or flips parental control.
 */
package com.fenvivan.fenvivan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.fenvivan.fenvivan.utils.ParentalPreferences;

/**
 * The parental-control PIN dialog. To check (the group list, the settings' hide switches) the right PIN unlocks and
 * marks the dialog confirmed; otherwise it switches parental control on or off, the first PIN entered becoming the
 * PIN. A wrong PIN clears the field and keeps the dialog open.
 */
public class PinDialogFragment extends DialogFragment {

    /**
     * Fragments need a public no-argument constructor for the system to recreate them; this one
     * gives toggle mode.
     */
    public PinDialogFragment() {
        this(false);
    }

    /** The mode is kept in the arguments, so a dialog the system restores keeps it. */
    public PinDialogFragment(boolean checkOnly) {
        Bundle args = new Bundle();
        args.putBoolean("check_only", checkOnly);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pin, container, false);
        EditText pinView = view.findViewById(R.id.pin_input);
        view.findViewById(R.id.pin_confirm).setOnClickListener(v -> {
            ParentalPreferences preferences = ParentalPreferences.getInstance(v.getContext());
            String pin = pinView.getText().toString();
            boolean checkOnly = requireArguments().getBoolean("check_only");
            // Only toggle mode stores a first PIN; in check mode with no PIN stored every entry
            // fails, because equals(null) is false.
            if (!checkOnly && preferences.getPin() == null) {
                // Example: no PIN stored, toggle mode, entry 1234 becomes the PIN, matches below,
                // and flips enabled.
                preferences.setPin(pin);
            }
            if (!pin.equals(preferences.getPin())) {
                pinView.setText("");
                pinView.setError(getString(R.string.parental_control_wrong_pin));
                return;
            }
            preferences.setUnlocked(true);
            if (checkOnly) {
                preferences.setPinConfirmed(true);
            } else {
                preferences.setEnabled(!preferences.isEnabled());
            }
            dismiss();
        });
        return view;
    }
}
