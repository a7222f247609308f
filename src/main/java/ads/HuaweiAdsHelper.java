/*
 * Holds the activity that a Huawei reward is granted in and the loaded Huawei video, null until
 * something sets it.
 */
package ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.ads.reward.RewardAd;

/** State of the Huawei rewarded video on the authorization screen. */
public class HuaweiAdsHelper {

    public final Activity activity;
    public RewardAd rewardAd;

    public HuaweiAdsHelper(FragmentActivity activity) {
        this.activity = activity;
    }
}
