/*
 * One listener class serves two account screens, choosing its work from the owner's type and the
 * action number. On the authorization screen it opens the rewarded-demo dialog, routes to sign in
 * or account creation, or signs out; on the signed-in screen it starts the purchase, asks to
 * delete the account, or signs out and returns to authorization.
 */
package billing;

import android.view.View;
import android.widget.Toast;

import androidx.navigation.ActionOnlyNavDirections;

import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.account.AccAuthorizationFragment;
import com.fenvivan.fenvivan.account.AccSignedInFragment;
import com.fenvivan.fenvivan.account.BaseFragment;

import dialogs.ConfirmDialog;
import utils.AppUtils;

/**
 * Buttons of the authorization screen (0 rewarded demo offer, 1 sign in, 2 create an account, 3 sign out after
 * a connection error) and of the signed-in screen (0 buy premium, 1 delete the account, 2 sign out).
 */
public class AccountClickListener implements View.OnClickListener {

    private final BaseFragment owner;
    private final int action;

    public AccountClickListener(BaseFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // This branch returns early, so the cast to AccSignedInFragment below only runs for other
        // owners, which must be that type.
        if (owner instanceof AccAuthorizationFragment) {
            if (action == 0) {
                new ConfirmDialog().show(owner.getChildFragmentManager(), "show_rewarded_ad_message_tag");
            } else if (action == 1) {
                // A user already signed in goes straight to the signed-in screen instead of the
                // sign-in form.
                owner.navigate(owner, new ActionOnlyNavDirections(owner.currentUser != null
                        ? R.id.action_authorization_to_signedIn : R.id.action_authorization_to_signIn));
            } else if (action == 2) {
                owner.navigate(owner, new ActionOnlyNavDirections(R.id.action_authorization_to_create));
            } else {
                // Any action above 2 lands here, not only 3.
                owner.firebaseAuth.signOut();
            }
            return;
        }
        AccSignedInFragment signedIn = (AccSignedInFragment) owner;
        if (action == 0) {
            int code = signedIn.billingManager.launchBillingFlow(signedIn.requireActivity(), signedIn.productId);
            // Any nonzero code is shown; from BillingManager that is 4 when the premium product is
            // missing or productId differs.
            if (code != 0) {
                AppUtils.showToast(signedIn.requireContext(), Toast.LENGTH_LONG,
                        signedIn.getString(R.string.error_something_went_wrong_code, String.valueOf(code)));
            }
        } else if (action == 1) {
            new ConfirmDialog().show(signedIn.getChildFragmentManager(), "DeleteAccountTag");
        } else {
            signedIn.firebaseAuth.signOut();
            signedIn.navigate(signedIn, new ActionOnlyNavDirections(R.id.action_signedIn_to_authorization));
        }
    }
}
