/*
 * Stand-in for the Huawei ad kit's remote view API (the kit is not served here): the callback a remote view calls.
 */
package com.huawei.openalliance.ad.ppskit;

import android.os.Bundle;

public final class RemoteViewApi {

    private RemoteViewApi() {
    }

    public abstract static class Callback {

        public abstract void onCallResult(String method, Bundle bundle);
    }
}
