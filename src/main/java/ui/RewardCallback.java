/*
 * On an earned reward, clears the helper's rewardedAd reference and then calls
 * GoogleAdsHelper.grantDemo with the helper's activity; the reward item is unused and the int is
 * not stored.
 */
package ui;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import ads.GoogleAdsHelper;

/** A watched Google video grants the demo (the int is the callers' merge tag). */
public class RewardCallback implements OnUserEarnedRewardListener {

    private final GoogleAdsHelper helper;

    public RewardCallback(GoogleAdsHelper helper, int tag) {
        this.helper = helper;
    }

    @Override
    public void onUserEarnedReward(Object rewardItem) {
        helper.rewardedAd = null;
        GoogleAdsHelper.grantDemo(helper.activity);
    }
}
