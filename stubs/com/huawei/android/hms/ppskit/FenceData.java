/*
 * Stand-in for the Huawei ad kit's geofence data (the kit is not served here).
 */
package com.huawei.android.hms.ppskit;

public class FenceData {
}
