/*
 * Stand-in for the Huawei ad kit's ad content record (the kit is not served here): an empty record.
 */
package com.huawei.openalliance.ad.ppskit.db.bean;

import com.huawei.openalliance.ad.ppskit.inter.data.AppInfo;

public class ContentRecord {

    public String b() {
        return null;
    }

    public String i() {
        return null;
    }

    public String j() {
        return null;
    }

    public String bk() {
        return null;
    }

    public boolean bh() {
        return false;
    }

    public boolean bi() {
        return false;
    }

    public AppInfo P() {
        return null;
    }
}
