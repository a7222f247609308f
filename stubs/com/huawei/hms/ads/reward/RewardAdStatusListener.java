/* Stand-in for Huawei Ads' RewardAdStatusListener. */
package com.huawei.hms.ads.reward;

public abstract class RewardAdStatusListener {

    public void onRewarded(Object reward) {
    }
}
