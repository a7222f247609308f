/*
 * Stand-in for Google Mobile Ads' RewardedAd under the callers' name: ʳˋˑ(...) = load(...), which never fills,
 * and ʲʴʾ(activity, listener) = show(...), which has nothing to show.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import adrequest.RewardRequest;

public class u2b2u2c0u2b4 {

    public static void ʳˋˑ(Activity activity, String unitId, RewardRequest request, RewardedAdLoadCallback callback) {
        callback.onAdFailedToLoad("No fill");
    }

    public void ʲʴʾ(Activity activity, OnUserEarnedRewardListener listener) {
    }
}
