/*
 * Hosts a view that another package supplies. On creation it reads the caller package and layout
 * options from the launch intent, gets a creator from yt.a, builds a RemoteViewDelegate from that
 * creator, and sets the delegate's view as the content view on the main thread. Window flags,
 * cutout mode, navigation bar colour, system UI visibility and orientation come from intent extras
 * and are applied before the delegate is created. Lifecycle callbacks are forwarded to the
 * delegate whenever one exists, and failures of those calls are logged. A new intent rebuilds the
 * delegate when it forces a refresh or carries changed values. Destruction tears down the
 * delegate, detaches its view, clears two window flags and removes the uniqueKey entries from
 * ContentManager and SourceManager.
 */
package com.huawei.openalliance.ad.ppskit.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.huawei.hms.ads.dynamic.ObjectWrapper;
import com.huawei.openalliance.ad.ppskit.constant.ConstantChecker;
import com.huawei.openalliance.ad.ppskit.RemoteViewApi;
import com.huawei.openalliance.ad.ppskit.mw;
import com.huawei.openalliance.ad.ppskit.RemoteViewDelegate;
import com.huawei.openalliance.ad.ppskit.nt;
import com.huawei.openalliance.ad.ppskit.utils.SourceManager;
import com.huawei.openalliance.ad.ppskit.utils.ContentManager;
import com.huawei.openalliance.ad.ppskit.utils.dz;
import com.huawei.openalliance.ad.ppskit.utils.ViewUtil;
import com.huawei.openalliance.ad.ppskit.utils.ThreadUtil;
import com.huawei.openalliance.ad.ppskit.yt;

import java.lang.ref.WeakReference;

public class UiengineStubActivity extends SafeActivity {
    private static final String TAG = "UiengineStubActivity";
    /**
     * Null until createRemoteView succeeds, and null again after destroyRemoteView; every
     * lifecycle forward checks for null first.
     */
    private RemoteViewDelegate remoteViewDelegate;
    /**
     * Set only by plugRemoteView. destroyRemoteView does not clear it, so cleanupWindows in
     * onDestroy can still detach it.
     */
    private View remoteView;
    /**
     * Set on the first pause and never reset; it is read only for the onRestart and onResume log
     * lines.
     */
    private boolean hasPaused = false;
    /**
     * callerPkg, oneKeyUrl and uniqueKey hold the values from the last createRemoteView call.
     * isParamsChanged compares a new intent against them, and removeSource uses uniqueKey.
     */
    private String callerPkg;
    private String content;
    private String oneKeyUrl;
    private String uniqueKey;

    /**
     * Reads the extras of the intent that onNewIntent stored. A rebuild happens only when
     * refreshActivity is true or isParamsChanged reports a difference; otherwise the current
     * delegate keeps running untouched.
     */
    private void refreshViews() {
        try {
            SafeIntent intent = new SafeIntent(getIntent());
            String newOneKeyUrl = intent.getStringExtra("oneKeyUrl");
            String newCallerPkg = intent.getStringExtra("callerPkg");
            String newUniqueKey = intent.getStringExtra("uniqueKey");
            boolean refreshActivity = intent.getBooleanExtra("refreshActivity",
                    false);
            nt.b(TAG, "onNewIntent oneKeyUrl is %s, callerPkg is %s, uniqueKey is %s", newOneKeyUrl, newCallerPkg, newUniqueKey);
            // Example: stored uniqueKey "k1", and a new intent carries "k2" with no refresh flag.
            // The old delegate is destroyed, the "k1" entries are removed, and a delegate is built
            // for "k2".
            if (refreshActivity || isParamsChanged(newOneKeyUrl, newCallerPkg, newUniqueKey)) {
                nt.a(TAG, "onNewIntent need refresh");
                destroyRemoteView();
                // The cached content and source of a key that the new intent replaces go with its
                // delegate.
                if (!TextUtils.equals(newUniqueKey, this.uniqueKey)) {
                    // Must run before createRemoteView: removeSource reads this.uniqueKey, which
                    // holds the old key until createRemoteView overwrites it.
                    removeSource();
                }
                // Rereads every extra from getIntent, so stored fields are replaced even for
                // extras that isParamsChanged ignores. It finishes the activity if the new intent
                // lacks a usable caller.
                createRemoteView();
            }
        } catch (Exception e) {
            nt.c(TAG, "refreshViews err: %s", e.getClass().getSimpleName());
        }
    }

    /**
     * Acts only when the needReset extra is true. Each extra defaults to the window's current
     * value, so a missing extra leaves that attribute unchanged. The flags extra replaces the
     * whole flags word, so bits set earlier by setWindowMode survive only if that extra includes
     * them or is absent.
     */
    private void inheritWindowAttributes(Intent intent) {
        String message;
        String error;
        try {
            if (intent.getBooleanExtra("needReset", false)) {
                Window window = getWindow();
                if (window == null) {
                    error = "window is null";
                } else {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.flags = intent.getIntExtra("flags", window.getAttributes().flags);
                    // When ConstantChecker.isKnownPackage is false for the caller, a translucent
                    // status bar is added on top of the inherited flags.
                    if (!ConstantChecker.isKnownPackage(this.callerPkg)) {
                        attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // Runs after setCutoutMode, so without this extra the short-edges mode set
                        // there for portrait stays in place.
                        attributes.layoutInDisplayCutoutMode = intent.getIntExtra("layoutInDisplayCutoutMode",
                                window.getAttributes().layoutInDisplayCutoutMode);
                    }
                    window.setAttributes(attributes);
                    window.setNavigationBarColor(intent.getIntExtra("navigationBarColor", window.getNavigationBarColor()));
                    View decorView = window.getDecorView();
                    if (decorView == null) {
                        error = "decorView is null";
                    } else {
                        decorView.setSystemUiVisibility(intent.getIntExtra("systemUiVisibility", decorView.getSystemUiVisibility()));
                        return;
                    }
                }
                // Reached when the window or decor view is missing. If only the decor view is
                // missing, the attributes and navigation bar colour set above stay applied.
                nt.c("UiengineStubActivity", error);
                return;
            }
            message = "not need reset";
            nt.c("UiengineStubActivity", message);
        } catch (Throwable throwable) {
            nt.c("UiengineStubActivity", "inherit err: %s", throwable.getClass().getSimpleName());
        }
    }

    /**
     * This accessor and getRemoteView are used by the Runnable in createRemoteView.
     */
    public static void plugRemoteViewOf(UiengineStubActivity uiengineStubActivity) {
        uiengineStubActivity.plugRemoteView();
    }

    /**
     * A new value counts only when it passes the dz.isNotEmpty check and differs from the stored
     * one, so a missing extra never triggers a rebuild. Example: stored oneKeyUrl "u1"; a new null
     * gives false for that term, while a new "u2" gives true.
     */
    private boolean isParamsChanged(String newOneKeyUrl, String newCallerPkg, String newUniqueKey) {
        return (dz.isNotEmpty(newOneKeyUrl) && !newOneKeyUrl.equals(this.oneKeyUrl)) || (dz.isNotEmpty(newCallerPkg) && !newCallerPkg.equals(this.callerPkg)) || (dz.isNotEmpty(newUniqueKey) && !newUniqueKey.equals(this.uniqueKey));
    }

    public static View getRemoteView(UiengineStubActivity uiengineStubActivity) {
        return uiengineStubActivity.remoteView;
    }

    /**
     * Reads everything from the current intent. It finishes the activity when callerPkg is empty,
     * when yt.a returns null, or when creating or starting the delegate throws. The view is not
     * plugged here but in a Runnable passed to ThreadUtil.runOnMainThread.
     */
    private void createRemoteView() {
        String message;
        SafeIntent safeIntent = new SafeIntent(getIntent());
        this.callerPkg = safeIntent.getStringExtra("callerPkg");
        if (dz.isEmpty(this.callerPkg)) {
            message = "callerPkg is empty";
        } else {
            nt.a(TAG, "callerPkg is %s", this.callerPkg);
            this.content = safeIntent.getStringExtra("content");
            // If this is null, only callerPkg and content are updated; oneKeyUrl and uniqueKey
            // keep their earlier values.
            mw remoteCreator = yt.a(getApplicationContext(), this.callerPkg);
            if (remoteCreator != null) {
                // Order matters: setWindowMode sets flags and cutout mode first, and
                // inheritWindowAttributes then overrides them with values carried in the intent.
                setWindowMode(safeIntent);
                inheritWindowAttributes(safeIntent);
                setScreenOrientation(safeIntent);
                Bundle bundle = new Bundle();
                // filePath and content are always put, even when null. oneKeyUrl and uniqueKey are
                // put only when they pass the non-empty check.
                bundle.putString("filePath", safeIntent.getStringExtra("filePath"));
                bundle.putString("content", this.content);
                this.oneKeyUrl = safeIntent.getStringExtra("oneKeyUrl");
                if (dz.isNotEmpty(this.oneKeyUrl)) {
                    nt.a(TAG, "oneKeyUrl is %s", this.oneKeyUrl);
                    bundle.putString("oneKeyUrl", this.oneKeyUrl);
                }
                this.uniqueKey = safeIntent.getStringExtra("uniqueKey");
                if (dz.isNotEmpty(this.uniqueKey)) {
                    nt.a(TAG, "uniqueKey is %s", this.uniqueKey);
                    bundle.putString("uniqueKey", this.uniqueKey);
                }
                try {
                    // The activity is passed wrapped by ObjectWrapper together with the viewType
                    // extra. The delegate receives onCreate with the bundle before its callback is
                    // set.
                    this.remoteViewDelegate = remoteCreator.createDelegate(ObjectWrapper.wrap(this), safeIntent.getStringExtra("viewType"), null);
                    this.remoteViewDelegate.onCreate(bundle);
                    this.remoteViewDelegate.setCallback(new CallResultListener(this));
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // plugRemoteView must run first so that getRemoteView returns the
                            // newly set view for ViewUtil.setupView.
                            UiengineStubActivity.plugRemoteViewOf(UiengineStubActivity.this);
                            ViewUtil.setupView(UiengineStubActivity.getRemoteView(UiengineStubActivity.this), UiengineStubActivity.this);
                        }
                    });
                    return;
                } catch (Throwable throwable) {
                    nt.c(TAG, "create remoteViewDelegate err: %s", throwable.getClass().getSimpleName());
                    // The field may already hold a delegate whose onCreate or setCallback threw.
                    // finish leads to onDestroy, which tears that delegate down.
                    finish();
                    return;
                }
            }
            message = "remoteCreator is null";
        }
        nt.a(TAG, message);
        finish();
    }

    private void setScreenOrientation(Intent intent) {
        try {
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, so without the extra the system chooses the
            // orientation.
            setRequestedOrientation(intent.getIntExtra("orientation", -1));
        } catch (Throwable throwable) {
            nt.c(TAG, "setScreenOrientation err: %s", throwable.getClass().getSimpleName());
        }
    }

    private void plugRemoteView() {
        try {
            if (this.remoteViewDelegate != null) {
                // The delegate's view arrives wrapped and is unwrapped before it becomes the
                // content view. If unwrapping throws, remoteView keeps its earlier value.
                this.remoteView = (View) ObjectWrapper.unwrap(this.remoteViewDelegate.getView());
                setContentView(this.remoteView);
            }
        } catch (Throwable throwable) {
            nt.c(TAG, "plugRemoteView %s", throwable.getClass().getSimpleName());
        }
    }

    private void setWindowMode(Intent intent) {
        // Defaults to FLAG_FULLSCREEN. Using the same value as both flags and mask sets
        // exactly those bits.
        int windowMode = intent.getIntExtra("windowMode", WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(windowMode, windowMode);
        // Translucent navigation is added whatever windowMode holds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setCutoutMode(intent);
        }
    }

    private void destroyRemoteView() {
        try {
            if (this.remoteViewDelegate != null) {
                // If the delegate's onDestroy throws, the error is logged and the field is still
                // cleared below.
                this.remoteViewDelegate.onDestroy();
            }
        } catch (Throwable throwable) {
            nt.c(TAG, "onDestroy failed: %s", throwable.getClass().getSimpleName());
        }
        // A rebuild that fails leaves no delegate, so no later call reaches the destroyed one.
        this.remoteViewDelegate = null;
    }

    /**
     * Runs only if a remote view was plugged. It detaches the view from its parent and clears the
     * focus and keep-screen-on flags that may have been inherited from the caller.
     */
    private void cleanupWindows() {
        try {
            if (this.remoteView != null) {
                nt.a(TAG, "cleanupWindows begin");
                ViewParent parent = this.remoteView.getParent();
                if (parent != null && (parent instanceof ViewGroup)) {
                    ((ViewGroup) parent).removeView(this.remoteView);
                }
                Window window = getWindow();
                if (window != null) {
                    LayoutParamsFlags:
                    {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        if ((attributes.flags & WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM) != 0) {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        }
                        if ((attributes.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            nt.c(TAG, "cleanupWindows failed: %s", throwable.getClass().getSimpleName());
        }
    }

    private void removeSource() {
        try {
            // Does nothing when uniqueKey is empty. If the ContentManager removal throws, the
            // SourceManager removal is skipped and the error is logged.
            if (!dz.isEmpty(this.uniqueKey)) {
                nt.a(TAG, "removeSource, %s", this.uniqueKey);
                ContentManager.getInstance().remove(this.uniqueKey);
                SourceManager.getInstance().remove(this.uniqueKey);
            }
        } catch (Throwable throwable) {
            nt.c(TAG, "removeSource failed: %s", throwable.getClass().getSimpleName());
        }
    }

    private void setCutoutMode(Intent intent) {
        try {
            // 1 is Configuration.ORIENTATION_PORTRAIT, so short-edges cutout mode is applied only
            // in portrait. In other orientations the window's mode is left as it is.
            if (1 == getResources().getConfiguration().orientation) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(attributes);
            }
        } catch (Throwable throwable) {
            nt.c(TAG, "set CutoutMode error:%s", throwable.getClass().getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        nt.a(TAG, "onCreate, %s", getClass().getSimpleName());
        // A failed creation finishes the activity from within onCreate.
        createRemoteView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nt.a(TAG, "onDestroy, %s", getClass().getSimpleName());
        // The delegate is torn down first, then its view is detached and the window flags are
        // cleared. Last, the cached entries for the current uniqueKey are removed.
        destroyRemoteView();
        cleanupWindows();
        removeSource();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before refreshViews, because refreshViews and createRemoteView read
        // extras through getIntent.
        setIntent(intent);
        nt.a(TAG, "onNewIntent");
        refreshViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        nt.a(TAG, "onPause");
        this.hasPaused = true;
        try {
            if (this.remoteViewDelegate != null) {
                this.remoteViewDelegate.onPause();
            }
        } catch (Throwable throwable) {
            nt.c(TAG, "onPause %s", throwable.getClass().getSimpleName());
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        nt.a(TAG, "onRestart, hasPause= %s", Boolean.valueOf(this.hasPaused));
    }

    @Override
    public void onResume() {
        super.onResume();
        nt.a(TAG, "onResume, hasPause= %s", Boolean.valueOf(this.hasPaused));
        try {
            if (this.remoteViewDelegate != null) {
                this.remoteViewDelegate.onResume();
            }
        } catch (Throwable throwable) {
            nt.c(TAG, "onResume %s", throwable.getClass().getSimpleName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Like the other forwards, this does nothing before a delegate exists or after one is
            // destroyed.
            if (this.remoteViewDelegate != null) {
                this.remoteViewDelegate.onStart();
            }
        } catch (Throwable throwable) {
            nt.c(TAG, "onStart %s", throwable.getClass().getSimpleName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        nt.a(TAG, "onStop");
        try {
            if (this.remoteViewDelegate != null) {
                this.remoteViewDelegate.onStop();
            }
        } catch (Throwable throwable) {
            nt.c(TAG, "onStop %s", throwable.getClass().getSimpleName());
        }
    }

    /**
     * Passed to the delegate through setCallback. Because it holds the activity only weakly, the
     * callback does not keep a destroyed activity reachable; once the activity is collected,
     * results are ignored.
     */
    public static class CallResultListener extends RemoteViewApi.Callback {
        private WeakReference<UiengineStubActivity> activityRef;

        public CallResultListener(UiengineStubActivity uiengineStubActivity) {
            this.activityRef = new WeakReference<>(uiengineStubActivity);
        }

        @Override
        public void onCallResult(String method, Bundle bundle) {
            nt.a(UiengineStubActivity.TAG, "onCallResult method: %s", method);
            UiengineStubActivity uiengineStubActivity = this.activityRef.get();
            if (uiengineStubActivity != null) {
                // Only notify_finish has an effect; any other method name is just logged.
                if (method.equals("notify_finish")) {
                    uiengineStubActivity.finish();
                }
            }
        }
    }
}
