/*
 * Stand-in for the Huawei ad kit's serialised field name (the kit is not served here).
 */
package com.huawei.openalliance.ad.ppskit.annotations;

public @interface FieldKey {

    String value();
}
