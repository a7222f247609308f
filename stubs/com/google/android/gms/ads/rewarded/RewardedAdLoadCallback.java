/* Stand-in for Google Mobile Ads' RewardedAdLoadCallback. */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.internal.ads.u2b2u2c0u2b4;

public abstract class RewardedAdLoadCallback {

    public abstract void onAdLoaded(u2b2u2c0u2b4 rewardedAd);

    public abstract void onAdFailedToLoad(String error);
}
