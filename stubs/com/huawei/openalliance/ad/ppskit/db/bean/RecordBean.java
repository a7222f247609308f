/*
 * Stand-in for the Huawei ad kit's database record base (the kit is not served here).
 */
package com.huawei.openalliance.ad.ppskit.db.bean;

public abstract class RecordBean {
}
