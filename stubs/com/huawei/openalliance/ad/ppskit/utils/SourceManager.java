/*
 * Stand-in for the Huawei ad kit's caller registry (the kit is not served here): it keeps the caller package per
 * unique key until it is removed.
 */
package com.huawei.openalliance.ad.ppskit.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class SourceManager {

    private static final SourceManager INSTANCE = new SourceManager();
    private final Map<String, String> callers = new HashMap<>();

    public static SourceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void a(String uniqueKey, Context context, String callerPkg) {
        callers.put(uniqueKey, callerPkg);
    }

    public synchronized void remove(String uniqueKey) {
        callers.remove(uniqueKey);
    }
}
