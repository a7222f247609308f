/*
 * Stand-in for the Huawei ad kit's base of its ad pages (the kit is not served here): c_() names the package that
 * started the page.
 */
package com.huawei.openalliance.ad.ppskit.activity;

public abstract class PPSBaseActivity extends SafeActivity {

    public abstract void a();

    public abstract String b();

    public String c_() {
        return getCallingPackage();
    }
}
