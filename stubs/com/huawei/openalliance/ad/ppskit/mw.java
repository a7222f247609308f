/*
 * Stand-in for the Huawei ad kit's remote view creator (the kit is not served here), also named RemoteViewCreator;
 * yt.a never finds one.
 */
package com.huawei.openalliance.ad.ppskit;

import android.os.Bundle;

import com.huawei.hms.ads.dynamic.ObjectWrapper;

public interface mw {

    ObjectWrapper c(Bundle extras);

    RemoteViewDelegate createDelegate(ObjectWrapper context, String viewType, Bundle options);
}
