/*
 * Routes an editor action to the same click objects the buttons use, casting the owner fragment to
 * the type each one needs.
 */
package editors;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvivan.fenvivan.account.AccSignInFragment;

import listeners.AccountScreensClickListener;
import listeners.ClickHandler;

/** The keyboard's action on a form's last field does what the form's button does: 1 create, 3 reset, 4 sign in. */
public class EditorActionHandler implements TextView.OnEditorActionListener {

    private final Fragment owner;
    private final int action;

    public EditorActionHandler(Fragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (action == 4) {
            new ClickHandler((AccSignInFragment) owner, 0).onClick(view);
        } else {
            // Action 1 maps to create (17); every other value, such as 3, maps to reset (18).
            new AccountScreensClickListener(owner, action == 1 ? 17 : 18).onClick(view);
        }
        // Returning true consumes the action for every actionId, so the keyboard's default step
        // does not follow.
        return true;
    }
}
