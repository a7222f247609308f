/*
 * Stand-in for the Huawei ad kit's ad landing page (the kit is not served here): an empty page.
 */
package com.huawei.openalliance.ad.ppskit.activity;

public class PPSActivity extends SafeActivity {
}
