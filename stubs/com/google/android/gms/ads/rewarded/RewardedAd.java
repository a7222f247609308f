/* Stand-in for Google Mobile Ads' RewardedAd: load(...) never fills, and show(...) has nothing to show. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    public static void load(Activity activity, String unitId, AdRequest request, RewardedAdLoadCallback callback) {
        // Always fails at once here; the real SDK loads ads asynchronously.
        callback.onAdFailedToLoad("No fill");
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
    }
}
