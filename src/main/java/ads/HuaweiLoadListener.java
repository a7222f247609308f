/*
 * Clears the helper's Huawei video when loading fails, so code reading rewardAd finds null rather
 * than an older video.
 */
package ads;

import com.huawei.hms.ads.reward.RewardAdLoadListener;

/** A failed Huawei load leaves no video, so the demo is offered instead. */
public class HuaweiLoadListener extends RewardAdLoadListener {

    private final HuaweiAdsHelper helper;

    public HuaweiLoadListener(HuaweiAdsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onRewardAdFailedToLoad(int errorCode) {
        helper.rewardAd = null;
    }
}
