/*
 * Robolectric tests of how PPSActivityByDp handles deep links. Each test launches the activity
 * with a VIEW intent, then checks what it started, whether it is finishing, and the entries in
 * c.REPORTS. That list is static and is cleared before each launch, so every comparison sees only
 * the entries from that launch. Links without a verifiable cnt and sig fall back to PPSActivity,
 * and router links open their form parameter in a browser only when it is https on the allowed
 * host.
 */
package com.huawei.openalliance.ad.ppskit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.huawei.openalliance.ad.ppskit.analysis.c;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PPSActivityByDpTest {

    private static final String ALLOWED_FORM = "https://pages-a.cdn.example/p?x=1";

    @Before
    public void clearReports() {
        c.REPORTS.clear();
    }

    private PPSActivityByDp open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Only create() runs; the routing and the finish are both checked right after it.
        return Robolectric.buildActivity(PPSActivityByDp.class, intent).create().get();
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Each reason comes with a code: 0 when cnt and sig are both missing, 1 when sig is missing, 2
     * when cnt is missing, and 3 when both are present but verification fails.
     */
    private void assertVerifyFailedStartsFallback(String link, String reason, int code, int clickPos) {
        c.REPORTS.clear();
        PPSActivityByDp activity = open(link);
        assertEquals(List.of(Arrays.asList("intentFailed", null, "Unknown", reason, code)), c.REPORTS);
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PPSActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(clickPos, started.getIntExtra(PPSActivityByDp.KEY_CLICK_POSITION, -1));
        assertTrue(started.getBooleanExtra("is_from_api", false));
        // The fallback intent carries exactly NEW_TASK and CLEAR_TASK and no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
    }

    @Test
    public void deepLinkWithoutValidSignatureReportsAndFallsBackToAdPage() {
        // The click position defaults to 3. PPSClickPos=%207%20 decodes to a 7 padded with spaces
        // and still gives 7, while the non-numeric x falls back to 3.
        assertVerifyFailedStartsFallback("hwpps://landing", "IntentContentAndSigAllEmpty", 0, 3);
        assertVerifyFailedStartsFallback("hwpps://landing?cnt=abc", "IntentSigEmpty", 1, 3);
        assertVerifyFailedStartsFallback("hwpps://landing?sig=def&PPSClickPos=5", "IntentContentEmpty", 2, 5);
        assertVerifyFailedStartsFallback("hwpps://landing?cnt=abc&sig=def&PPSClickPos=%207%20",
                "intentVerifyFailed", 3, 7);
        assertVerifyFailedStartsFallback("hwpps://landing?PPSClickPos=x", "IntentContentAndSigAllEmpty", 0, 3);
    }

    @Test
    public void routerLinkOpensAllowedHttpsFormInBrowser() {
        // The empty b is dropped, leaving a=1&c=3 in the report, while advid is reported in its
        // own field.
        String link = "hwpps://router?form=" + Uri.encode(ALLOWED_FORM) + "&advid=9&a=1&b=&c=3";
        PPSActivityByDp activity = open(link);

        Intent browser = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(ALLOWED_FORM), browser.getData());
        // NEW_TASK must be set on the browser intent.
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(List.of(Arrays.asList("oneKeyByBrowser", ALLOWED_FORM, null, "9", "a=1&c=3")), c.REPORTS);
        assertTrue(activity.isFinishing());
        // Exactly one activity was started.
        assertNull(app().getNextStartedActivity());
    }

    @Test
    public void routerLinkRefusesPlainHttpUnknownHostAndMissingForm() {
        // Plain http on the allowed host, https on another host and an empty form are all refused,
        // with no activity started and the same report shape.
        String[] forms = {"http://pages-a.cdn.example/p", "https://elsewhere.example/p", ""};
        for (String form : forms) {
            c.REPORTS.clear();
            PPSActivityByDp activity = open("hwpps://router?form=" + Uri.encode(form) + "&advid=9");
            assertNull(form, app().getNextStartedActivity());
            assertEquals(List.of(Arrays.asList("oneKeyHostInvalid", form, null, "9", null, 0)), c.REPORTS);
            assertTrue(activity.isFinishing());
        }
    }
}
