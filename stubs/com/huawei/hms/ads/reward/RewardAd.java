/* Stand-in for Huawei Ads' RewardAd: loading never fills and nothing is shown. */
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;

public class RewardAd {

    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        // Always reports failure at once; the real RewardAd loads ads.
        listener.onRewardAdFailedToLoad(3);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
    }
}
