/*
 * Connects a Mintegral bid to the shared helper: a bid token is handed to the video handler to
 * load, and a failed bid sets closed.
 */
package bidding;

import ads.MintegralAdsHelper;

import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;

/** A won bid loads the Mintegral video; a lost one closes the Mintegral offer (the int is a merge tag). */
public class BidListener implements BidListennning {

    private final MintegralAdsHelper helper;

    public BidListener(MintegralAdsHelper helper, int tag) {
        this.helper = helper;
    }

    /**
     * videoHandler must already hold an MBBidRewardVideoHandler, or the cast or the call throws.
     */
    @Override
    public void onSuccessed(String bidToken) {
        ((MBBidRewardVideoHandler) helper.videoHandler).loadFromBid(bidToken);
    }

    @Override
    public void onFailed(String error) {
        helper.closed = true;
    }
}
