/*
 * One listener class serves several account screens; the action chosen at construction decides
 * both what the owner is cast to and which request runs. Create and reset first check the form,
 * then hide the keyboard and call setButtonsEnabled. They then start a Firebase Auth request whose
 * result goes to onRequestDone together with a success step.
 */
package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.navigation.ActionOnlyNavDirections;

import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.account.AccCreateFragment;
import com.fenvivan.fenvivan.account.AccResetFragment;

import files.DirectoryCleaner;
import utils.AppUtils;

/** Clicks of the account screens: 16 toolbar back, 17 create the account, 18 send the password reset. */
public class AccountScreensClickListener implements View.OnClickListener {

    private final Object owner;
    private final int action;

    public AccountScreensClickListener(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 16 or 17 is handled as a reset.
        if (action == 16) {
            ((Activity) owner).onBackPressed();
        } else if (action == 17) {
            create((AccCreateFragment) owner, view);
        } else {
            reset((AccResetFragment) owner, view);
        }
    }

    private static void create(AccCreateFragment fragment, View view) {
        String email = fragment.fieldText((EditText) fragment.binding.emailText);
        String password = fragment.fieldText((EditText) fragment.binding.passwordText);
        EditText repeat = (EditText) fragment.binding.repeatPasswordText;
        // If fieldText returns null for either field, the method stops here, before the keyboard
        // or buttons change.
        if (email == null || password == null) {
            return;
        }
        // The repeat field is trimmed before comparing, so trailing spaces in it do not cause a
        // mismatch.
        if (!password.equals(repeat.getText().toString().trim())) {
            repeat.setError(fragment.getString(R.string.error_passwords_mismatch));
            return;
        }
        DirectoryCleaner.hideKeyboard(view, fragment.getActivity());
        fragment.setButtonsEnabled(fragment.buttons, true);
        // On success, the create screen navigates to the signed-in destination.
        fragment.firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(task ->
                fragment.onRequestDone(task, () -> fragment.navigate(fragment,
                        new ActionOnlyNavDirections(R.id.action_create_to_signedIn))));
    }

    private static void reset(AccResetFragment fragment, View view) {
        String email = fragment.fieldText((EditText) fragment.binding.accEmail);
        if (email == null) {
            return;
        }
        DirectoryCleaner.hideKeyboard(view, fragment.getActivity());
        fragment.setButtonsEnabled(fragment.buttons, true);
        fragment.firebaseAuth.sendPasswordResetEmail(email).addOnCompleteListener(task ->
                fragment.onRequestDone(task, () -> {
                    // Reset stays on its screen: it calls applyButtonStates and shows a long toast
                    // instead of navigating.
                    fragment.applyButtonStates(fragment.buttons);
                    AppUtils.showToast(fragment.requireContext(), Toast.LENGTH_LONG,
                            fragment.getString(R.string.support_us_reset_sent));
                }));
    }
}
