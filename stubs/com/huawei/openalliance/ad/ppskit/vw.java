/*
 * Stand-in for the Huawei ad kit's personal-information fetch (the kit is not served here): it has nothing to fetch.
 */
package com.huawei.openalliance.ad.ppskit;

import android.content.Context;

public class vw {

    public vw(Context context) {
    }

    public void a(a listener) {
    }

    public interface a {
    }
}
