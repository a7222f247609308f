/* Stand-in for Firebase Cloud Functions' HttpsCallableReference: call(data) runs the named callable. */
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

import functions.CallOptions;
import functions.FunctionsClient;

public class HttpsCallableReference {

    private final FunctionsClient client;
    private final String name;
    private final CallOptions options;

    public HttpsCallableReference(FunctionsClient client, String name, CallOptions options) {
        this.client = client;
        this.name = name;
        this.options = options;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return client.call(name, data, options);
    }
}
