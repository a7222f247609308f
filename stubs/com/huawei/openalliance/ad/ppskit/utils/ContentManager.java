/*
 * Stand-in for the Huawei ad kit's router script store (the kit is not served here): it keeps an empty script per
 * unique key until it is removed.
 */
package com.huawei.openalliance.ad.ppskit.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ContentManager {

    private static final ContentManager INSTANCE = new ContentManager();
    private final Map<String, String> scripts = new HashMap<>();

    public static ContentManager getInstance() {
        return INSTANCE;
    }

    public synchronized String a(String uniqueKey, Context context, String callerPkg) {
        scripts.put(uniqueKey, "");
        return "";
    }

    public synchronized void remove(String uniqueKey) {
        scripts.remove(uniqueKey);
    }
}
