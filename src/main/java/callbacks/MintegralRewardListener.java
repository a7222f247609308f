/*
 * Listens to a Mintegral video: closing it clears the helper's handler and, when rewarded, grants
 * the demo; a failed load sets closed.
 */
package callbacks;

import ads.MintegralAdsHelper;

import com.mbridge.msdk.out.RewardVideoListener;

import ads.GoogleAdsHelper;

/** A watched Mintegral video grants the demo; a failed load closes the Mintegral offer (the int is a merge tag). */
public class MintegralRewardListener implements RewardVideoListener {

    private final MintegralAdsHelper helper;

    public MintegralRewardListener(MintegralAdsHelper helper, int tag) {
        this.helper = helper;
    }

    @Override
    public void onAdClose(boolean rewarded) {
        // Cleared on every close, rewarded or not.
        helper.videoHandler = null;
        if (rewarded) {
            GoogleAdsHelper.grantDemo(helper.activity);
        }
    }

    @Override
    public void onVideoLoadFail(String error) {
        helper.closed = true;
    }
}
