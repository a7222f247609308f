/*
 * Stand-in for the Huawei ad kit's remote view delegate (the kit is not served here; no creator ever makes one).
 */
package com.huawei.openalliance.ad.ppskit;

import android.os.Bundle;

import com.huawei.hms.ads.dynamic.ObjectWrapper;

public interface RemoteViewDelegate {

    void onCreate(Bundle bundle);

    void setCallback(RemoteViewApi.Callback callback);

    ObjectWrapper getView();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
