/* Stand-in for Firebase Cloud Functions' HttpsCallableReference: call(data) runs the named callable. */
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

public class HttpsCallableReference {

    private final FirebaseFunctions client;
    private final String name;
    private final HttpsCallOptions options;

    public HttpsCallableReference(FirebaseFunctions client, String name, HttpsCallOptions options) {
        this.client = client;
        this.name = name;
        this.options = options;
    }

    public Task<HttpsCallableResult> call(Object data) {
        // The stub client ignores options, such as a timeout.
        return client.call(name, data, options);
    }
}
