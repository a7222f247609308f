/* Stand-in for Firebase Cloud Functions' HttpsCallOptions (the callers name it CallOptions). */
package functions;

public class CallOptions {
}
