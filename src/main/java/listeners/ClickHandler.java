/*
 * Handles clicks on the sign-in screen's buttons for an AccSignInFragment. Action 1 navigates to
 * the reset destination. Every other action value, not just 0, reads the e-mail and password
 * through the fragment, hides the keyboard, calls setButtonsEnabled with true and starts a
 * Firebase e-mail sign-in. That sign-in's completion goes to the fragment's onRequestDone,
 * together with a navigation to the signed-in destination.
 */
package listeners;

import android.view.View;
import android.widget.EditText;

import androidx.navigation.ActionOnlyNavDirections;

import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.account.AccSignInFragment;

import files.DirectoryCleaner;

/** Buttons of the sign-in screen: 0 signs in with the e-mail and password, 1 opens the password reset. */
public class ClickHandler implements View.OnClickListener {

    private final AccSignInFragment owner;
    private final int action;

    public ClickHandler(AccSignInFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            owner.navigate(owner, new ActionOnlyNavDirections(R.id.action_signIn_to_reset));
            return;
        }
        String email = owner.fieldText((EditText) owner.binding.accEmail);
        String password = owner.fieldText((EditText) owner.binding.accPassword);
        // A null from either field ends the click before the keyboard is hidden or any request
        // starts.
        if (email == null || password == null) {
            return;
        }
        DirectoryCleaner.hideKeyboard(view, owner.getActivity());
        owner.setButtonsEnabled(owner.buttons, true);
        owner.firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(task ->
                owner.onRequestDone(task, () ->
                        owner.navigate(owner, new ActionOnlyNavDirections(R.id.action_signIn_to_signedIn))));
    }
}
