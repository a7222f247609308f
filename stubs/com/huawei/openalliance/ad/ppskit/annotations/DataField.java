/*
 * Stand-in for the Huawei ad kit's keep marker (the kit is not served here).
 */
package com.huawei.openalliance.ad.ppskit.annotations;

public @interface DataField {
}
