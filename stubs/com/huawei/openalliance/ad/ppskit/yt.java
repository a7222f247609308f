/*
 * Stand-in for the Huawei ad kit's remote creator loader (the kit is not served here), also named
 * RemoteCreatorLoader: no remote creator exists, so none is found for any caller package.
 */
package com.huawei.openalliance.ad.ppskit;

import android.content.Context;

public final class yt {

    private yt() {
    }

    public static mw a(Context context, String callerPkg) {
        return null;
    }
}
