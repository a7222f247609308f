/*
 * Stand-in for the Huawei ad kit's app information of an ad (the kit is not served here): the empty content records
 * carry none.
 */
package com.huawei.openalliance.ad.ppskit.inter.data;

public class AppInfo {

    public String getAppName() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public String getIntentUri() {
        return null;
    }
}
