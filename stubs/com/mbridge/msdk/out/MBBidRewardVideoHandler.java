/* Stand-in for Mintegral's MBBidRewardVideoHandler: no bid is ever ready, so nothing loads or shows. */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler {

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
    }

    public boolean isBidReady() {
        return false;
    }

    public void loadFromBid(String bidToken) {
    }

    public void showFromBid() {
    }
}
