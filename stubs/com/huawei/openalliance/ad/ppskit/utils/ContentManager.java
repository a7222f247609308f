/*
 * Stand-in for the Huawei ad kit's router script store (the kit is not served here): it has no script to give, so
 * each unique key gets an empty one, and there is nothing to remove.
 */
package com.huawei.openalliance.ad.ppskit.utils;

import android.content.Context;

public final class ContentManager {

    private static final ContentManager INSTANCE = new ContentManager();

    public static ContentManager getInstance() {
        return INSTANCE;
    }

    public String a(String uniqueKey, Context context, String callerPkg) {
        return "";
    }

    public void remove(String uniqueKey) {
    }
}
