/*
 * Turns the signed-in user's Firestore document into state on an AccSignedInFragment, storing the
 * premium value and the device limit, then either moving to the details screen or updating the
 * purchase views. Only the owner is kept from the constructor, and it must be an
 * AccSignedInFragment.
 */
package androidx.media3.session;

import androidx.navigation.ActionOnlyNavDirections;

import billing.DeviceManager;

import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.account.AccSignedInFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * 3: the signed-in user's users document was read. It holds "premium" when the account has premium,
 * "deviceLimit" (devices a purchase covers, 3 when absent) and "orderTokenStatus" (1: the order belongs to
 * another account). An account with premium goes on to its details; otherwise the purchase offer is shown.
 */
public class u2cau1427u2c7 implements OnSuccessListener<DocumentSnapshot> {

    private final Object owner;

    public u2cau1427u2c7(int action, Object owner, boolean isExtended) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DocumentSnapshot document) {
        AccSignedInFragment fragment = (AccSignedInFragment) owner;
        // A detached fragment, or one without a binding, ignores the late result.
        if (fragment.isAlive(fragment) || fragment.binding == null) {
            return;
        }
        fragment.premiumInfo = document.get("premium");
        fragment.deviceTier = new DeviceManager(document).getDeviceLimit();
        Object status = document.get("orderTokenStatus");
        // Firestore returns whole numbers as Long, so Number.intValue reads them; an absent field
        // counts as 0.
        int orderTokenStatus = status == null ? 0 : ((Number) status).intValue();
        // Example: premium set and status 0 goes to details; premium set and status 1 shows the
        // purchase views with 1; no premium always shows them.
        if (fragment.premiumInfo != null && orderTokenStatus != 1) {
            fragment.navigate(fragment, new ActionOnlyNavDirections(R.id.action_signedIn_to_details));
        } else {
            fragment.updatePurchaseViews(orderTokenStatus);
        }
    }
}
