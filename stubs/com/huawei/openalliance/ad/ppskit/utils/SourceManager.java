/*
 * Stand-in for the Huawei ad kit's caller registry (the kit is not served here): no remote view reads the caller
 * of a unique key, so it keeps none.
 */
package com.huawei.openalliance.ad.ppskit.utils;

import android.content.Context;

public final class SourceManager {

    private static final SourceManager INSTANCE = new SourceManager();

    public static SourceManager getInstance() {
        return INSTANCE;
    }

    public void a(String uniqueKey, Context context, String callerPkg) {
    }

    public void remove(String uniqueKey) {
    }
}
