/*
 * Robolectric tests of UiengineStubActivity's launch and refresh rules. builds() counts the
 * "remoteCreator is null" messages logged under the activity's tag, which mark each attempt to
 * build a page; each attempt logs it, and the activity finishes. The tests check that an intent
 * without callerPkg never gets that far, and that a new intent rebuilds only for a changed caller
 * or an explicit refresh.
 */
package com.huawei.openalliance.ad.ppskit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UiengineStubActivityTest {

    private static Intent page(String callerPkg, String uniqueKey) {
        return new Intent().putExtra("callerPkg", callerPkg).putExtra("uniqueKey", uniqueKey);
    }

    private static long builds() {
        return ShadowLog.getLogsForTag("UiengineStubActivity").stream()
                .filter(log -> log.msg.equals("remoteCreator is null")).count();
    }

    @Test
    public void finishesAtOnceWithoutCallerOrCreator() {
        // An empty intent finishes without logging, so no build was tried; a caller and key log
        // once.
        assertTrue(Robolectric.buildActivity(UiengineStubActivity.class, new Intent()).create().get().isFinishing());
        assertEquals(0, builds());
        assertTrue(Robolectric.buildActivity(UiengineStubActivity.class, page("com.example.caller", "k1"))
                .create().get().isFinishing());
        assertEquals(1, builds());
    }

    @Test
    public void newIntentRebuildsOnlyWhenParametersChangeOrRefreshIsAsked() {
        ActivityController<UiengineStubActivity> controller =
                Robolectric.buildActivity(UiengineStubActivity.class, page("com.example.caller", "k1")).create();
        assertEquals(1, builds());
        // The same caller with an empty key does not rebuild.
        controller.newIntent(page("com.example.caller", ""));
        assertEquals(1, builds());
        // refreshActivity forces a rebuild even with the same caller.
        controller.newIntent(page("com.example.caller", null).putExtra("refreshActivity", true));
        assertEquals(2, builds());
        // A different caller rebuilds.
        controller.newIntent(page("com.example.other", null));
        assertEquals(3, builds());
    }

    @Test
    public void callResultFinishesOnlyOnNotifyFinish() {
        // The activity is built but not created, so any finish comes only from the listener:
        // notify_click leaves it open and notify_finish finishes it.
        UiengineStubActivity activity = Robolectric.buildActivity(UiengineStubActivity.class, new Intent()).get();
        UiengineStubActivity.CallResultListener listener = new UiengineStubActivity.CallResultListener(activity);
        listener.onCallResult("notify_click", null);
        assertFalse(activity.isFinishing());
        listener.onCallResult("notify_finish", null);
        assertTrue(activity.isFinishing());
    }
}
