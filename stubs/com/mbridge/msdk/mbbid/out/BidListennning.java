/* Stand-in for Mintegral's BidListennning. */
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {

    void onSuccessed(String bidToken);

    void onFailed(String error);
}
