/* Stand-in for Google Mobile Ads' RewardedAdLoadCallback. */
package com.google.android.gms.ads.rewarded;


public abstract class RewardedAdLoadCallback {

    public abstract void onAdLoaded(RewardedAd rewardedAd);

    /**
     * Gets a String here; the real callback gets a LoadAdError.
     */
    public abstract void onAdFailedToLoad(String error);
}
