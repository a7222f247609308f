/*
 * Writes a Google load result into its GoogleAdsHelper: success stores the video, failure marks
 * the offer closed, and both clear loading.
 */
package ads;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

/** Keeps the loaded video; a failed load closes the Google offer so the next network or the demo is used. */
public class GoogleRewardedLoadCallback extends RewardedAdLoadCallback {

    private final GoogleAdsHelper helper;

    public GoogleRewardedLoadCallback(GoogleAdsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        helper.rewardedAd = rewardedAd;
        helper.loading = false;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        helper.loading = false;
        // rewardedAd is left untouched here, so it keeps whatever an earlier load stored.
        helper.closed = true;
    }
}
