/* Stand-in for Mintegral's RewardVideoListener. */
package com.mbridge.msdk.out;

public interface RewardVideoListener {

    void onAdClose(boolean rewarded);

    void onVideoLoadFail(String error);
}
