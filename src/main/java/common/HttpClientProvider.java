/*
 * Built once when the class loads; every caller shares this client, and with it OkHttp's
 * connection pool and dispatcher.
 */
package common;

import okhttp3.OkHttpClient;

/** Holds the app's one OkHttpClient. */
public final class HttpClientProvider {

    private static final HttpClientProvider INSTANCE = new HttpClientProvider();

    public final OkHttpClient mainClient = new OkHttpClient();

    private HttpClientProvider() {
    }

    public static HttpClientProvider getInstance() {
        return INSTANCE;
    }
}
