/*
 * Stand-in for the Huawei ad kit's app information of an ad (the kit is not served here).
 */
package com.huawei.openalliance.ad.ppskit.inter.data;

public class AppInfo {

    private String appName;
    private String packageName;
    private String intentUri;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIntentUri() {
        return intentUri;
    }
}
