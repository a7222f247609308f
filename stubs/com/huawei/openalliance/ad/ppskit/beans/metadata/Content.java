/*
 * Stand-in for the Huawei ad kit's ad content bean (the kit is not served here).
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

public class Content {
}
