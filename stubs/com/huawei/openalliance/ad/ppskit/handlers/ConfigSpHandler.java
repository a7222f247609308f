/*
 * Stand-in for the Huawei ad kit's configuration store (the kit is not served here): it holds no configured hosts.
 */
package com.huawei.openalliance.ad.ppskit.handlers;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class ConfigSpHandler {

    public static ConfigSpHandler a(Context context) {
        return new ConfigSpHandler();
    }

    public List<String> aY() {
        return Collections.emptyList();
    }
}
