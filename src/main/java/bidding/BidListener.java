package bidding;

import androidx.appcompat.widget.u2c9u2c7u2bc;

import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;

/** A won bid loads the Mintegral video; a lost one closes the Mintegral offer (the int is a merge tag). */
public class BidListener implements BidListennning {

    private final u2c9u2c7u2bc helper;

    public BidListener(u2c9u2c7u2bc helper, int tag) {
        this.helper = helper;
    }

    @Override
    public void onSuccessed(String bidToken) {
        ((MBBidRewardVideoHandler) helper.ˡˏˎ).loadFromBid(bidToken);
    }

    @Override
    public void onFailed(String error) {
        helper.ᐧʻˁ = true;
    }
}
