/*
 * Holds the Google rewarded video's load state and hands any network's reward to the authorization
 * screen. The load callback writes rewardedAd, loading and closed, while grantDemo is the shared
 * exit that the Huawei and Mintegral listeners also call.
 */
package ads;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.account.AccAuthorizationFragment;

/** State of the Google rewarded video on the authorization screen. */
public class GoogleAdsHelper {

    public final Object activity;
    public Object rewardedAd;
    public boolean closed;
    public boolean loading;
    public boolean showRequested;

    public GoogleAdsHelper(FragmentActivity activity, boolean hasFallback) {
        this.activity = activity;
    }

    /** A watched video grants the rewarded demo on the authorization screen shown in the activity. */
    public static void grantDemo(Object activity) {
        // The activity must be a FragmentActivity or the cast throws; without the host fragment
        // the call does nothing.
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.acc_host_fragment);
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (shown instanceof AccAuthorizationFragment && shown.isAdded()) {
            ((AccAuthorizationFragment) shown).grantRewardedDemo();
        }
    }
}
