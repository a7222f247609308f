/* Stand-in for Google Mobile Ads' RewardedAd: load(...) never fills, and show(...) has nothing to show. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import adrequest.RewardRequest;

public class RewardedAd {

    public static void load(Activity activity, String unitId, RewardRequest request, RewardedAdLoadCallback callback) {
        callback.onAdFailedToLoad("No fill");
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
    }
}
