package callbacks;

import androidx.appcompat.widget.u2c9u2c7u2bc;

import com.mbridge.msdk.out.RewardVideoListener;

import ads.GoogleAdsHelper;

/** A watched Mintegral video grants the demo; a failed load closes the Mintegral offer (the int is a merge tag). */
public class MintegralRewardListener implements RewardVideoListener {

    private final u2c9u2c7u2bc helper;

    public MintegralRewardListener(u2c9u2c7u2bc helper, int tag) {
        this.helper = helper;
    }

    @Override
    public void onAdClose(boolean rewarded) {
        helper.ˡˏˎ = null;
        if (rewarded) {
            GoogleAdsHelper.grantDemo(helper.ˌˇˑ);
        }
    }

    @Override
    public void onVideoLoadFail(String error) {
        helper.ᐧʻˁ = true;
    }
}
