/* Stand-in for Google Mobile Ads' AdRequest.Builder (the int is the callers' merge tag). */
package adrequest;

public class RequestBuilder {

    public RequestBuilder(int tag) {
    }
}
