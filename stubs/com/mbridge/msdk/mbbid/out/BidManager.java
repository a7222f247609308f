/* Stand-in for Mintegral's BidManager: every bid fails (no fill). */
package com.mbridge.msdk.mbbid.out;

public class BidManager {

    private BidListennning listener;

    public BidManager(String placementId, String unitId) {
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        listener.onFailed("No fill");
    }
}
