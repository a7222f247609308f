/*
 * Stand-in for Firebase Cloud Functions' HttpsCallableReference under the callers' name: ˌˇˑ the options,
 * ᵔיʾ the functions client, ˡˏˎ the callable's name, ʾˁʴ(data) = call(data).
 */
package android.support.v4.media.session;

import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;

import functions.CallOptions;
import functions.FunctionsClient;

public class u2c7u2cbu2c8 {

    public final Object ˌˇˑ;
    public final Object ᵔיʾ;
    public final Object ˡˏˎ;

    public u2c7u2cbu2c8(FunctionsClient client, String name, CallOptions options) {
        ᵔיʾ = client;
        ˡˏˎ = name;
        ˌˇˑ = options;
    }

    public Task<HttpsCallableResult> ʾˁʴ(Object data) {
        return ((FunctionsClient) ᵔיʾ).call((String) ˡˏˎ, data, (CallOptions) ˌˇˑ);
    }
}
