/*
 * Shared Mintegral state: BidListener and MintegralRewardListener set closed, and videoHandler
 * holds the MBBidRewardVideoHandler that BidListener loads into.
 */
package ads;

/** State of the Mintegral rewarded video on the authorization screen. */
public class MintegralAdsHelper {
    public Object activity;
    /** Another network follows when this one fails. */
    public boolean hasFallback;
    /** Failed: the next network is used. */
    public boolean closed;
    public Object videoHandler;
}
