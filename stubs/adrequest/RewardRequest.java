/* Stand-in for Google Mobile Ads' AdRequest, built from its builder. */
package adrequest;

public class RewardRequest {

    public RewardRequest(RequestBuilder builder) {
    }
}
