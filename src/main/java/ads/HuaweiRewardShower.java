/*
 * Passes a Huawei reward to GoogleAdsHelper.grantDemo with the helper's activity, which is a
 * FragmentActivity because HuaweiAdsHelper's constructor only accepts one.
 */
package ads;

import com.huawei.hms.ads.reward.RewardAdStatusListener;

/** A watched Huawei video grants the demo. */
public class HuaweiRewardShower extends RewardAdStatusListener {

    private final HuaweiAdsHelper helper;

    public HuaweiRewardShower(HuaweiAdsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onRewarded(Object reward) {
        GoogleAdsHelper.grantDemo(helper.activity);
    }
}
