/*
 * Reacts to Firebase sign-in changes for the authorization screen: it stores the current user,
 * then registers the fragment with BillingManager, creating it on first use.
 */
package billing;

import com.fenvivan.fenvivan.account.AccAuthorizationFragment;
import com.google.firebase.auth.FirebaseAuth;

/** Takes the signed-in user, then has billing report to the authorization screen, which shows its state. */
public class AuthListener implements FirebaseAuth.AuthStateListener {

    private final AccAuthorizationFragment fragment;

    public AuthListener(AccAuthorizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthStateChanged(FirebaseAuth auth) {
        // Stored before the liveness check, so the field stays current even for a detached
        // fragment.
        fragment.currentUser = auth.getCurrentUser();
        if (fragment.isAlive(fragment) || fragment.binding == null) {
            return;
        }
        if (fragment.purchaseManager == null) {
            fragment.purchaseManager = BillingManager.getInstance(fragment.requireActivity().getApplication());
        }
        // Removing first keeps a single registration, because the list allows duplicates and
        // addListener replays billing state on every call.
        fragment.purchaseManager.listeners.remove(fragment);
        fragment.purchaseManager.addListener(fragment);
    }
}
