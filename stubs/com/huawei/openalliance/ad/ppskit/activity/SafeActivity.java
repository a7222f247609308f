/*
 * Stand-in for the Huawei ad kit's base activity of its own pages (the kit is not served here): a plain Activity.
 */
package com.huawei.openalliance.ad.ppskit.activity;

import android.app.Activity;

public class SafeActivity extends Activity {
}
