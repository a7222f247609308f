/*
 * Robolectric tests pinning down what the click report beans are expected to derive and keep, and
 * how DefaultTemplate and PromoteInfo judge and normalise values. The cache checks build a bean,
 * read a value, change an input and read again, so a kept value shows as an unchanged result until
 * it is set back to null.
 */
package com.huawei.openalliance.ad.ppskit.inter.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.openalliance.ad.ppskit.beans.metadata.DefaultTemplate;
import com.huawei.openalliance.ad.ppskit.beans.metadata.PromoteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickReportInfoTest {

    /**
     * Builds every shake case through the builder, so cases differ only in the arguments under
     * test.
     */
    private static ShakeClickReportInfo shake(boolean canReport, Integer limitAcc, Float acc, Integer limitDegree,
            String angle) {
        return new ShakeClickReportInfo.Builder().setCanReportClick(canReport).setLimitAcc(limitAcc).setAcc(acc)
                .setLimitDegree(limitDegree).setShakeAngle(angle).build();
    }

    @Test
    public void shakeReasonFollowsAccelerationAndAngleAndIsCached() {
        // With reporting allowed the reason is expected to be 0 whatever the sensor values.
        assertEquals(0, (int) shake(true, 10, 8.5f, 30, "40").getCannotReportReason());
        assertEquals(6, (int) shake(false, 10, 8.5f, 30, "40").getCannotReportReason());
        // Acceleration 10 reaching limit 10, or no limit at all, is expected to give 5.
        assertEquals(5, (int) shake(false, 10, 10f, 30, "40").getCannotReportReason());
        assertEquals(5, (int) shake(false, null, 8.5f, 30, "40").getCannotReportReason());
        // A missing degree limit or a blank angle is expected to give 3.
        assertEquals(3, (int) shake(false, 10, 8.5f, null, "40").getCannotReportReason());
        assertEquals(3, (int) shake(false, 10, 8.5f, 30, " ").getCannotReportReason());

        ShakeClickReportInfo info = shake(false, 10, 8.5f, 30, "40");
        assertEquals(6, (int) info.getCannotReportReason());
        // The first read keeps 6, so changing the flag alone does not change it; clearing the
        // reason makes the next read derive 0.
        info.setCanReportClick(true);
        assertEquals(6, (int) info.getCannotReportReason());
        info.setCannotReportReason(null);
        assertEquals(0, (int) info.getCannotReportReason());
    }

    @Test
    public void swipeKeepsGivenReasonAndDerivesCachedLengthsAndAngle() {
        SwipeClickReportInfo info = new SwipeClickReportInfo.Builder().setCannotReportReason(2).setDiffX(300)
                .setDiffY(-400).setDensity(2.5).setSwipeDirection(1).build();
        assertEquals(2, (int) info.getCannotReportReason());
        // sqrt(300² + 400²) = 500 px, over density 2.5, gives 200.
        assertEquals(200, (int) info.getSwipeLength());
        // Direction 1 is expected to use |diffY|: 400 / 2.5 = 160.
        assertEquals(160, (int) info.getSwipeDirectionLength());
        // atan(400 / 300) is about 53.13 degrees, expected as 53.
        assertEquals(53, (int) info.getAngle());
        info.setDiffX(0);
        assertEquals(200, (int) info.getSwipeLength());
        assertEquals(53, (int) info.getAngle());
        // Only the length is cleared: it is re-derived from diffX 0 and diffY -400 as 160, while
        // the angle stays 53.
        info.setSwipeLength(null);
        assertEquals(160, (int) info.getSwipeLength());
        // A given reason is never derived, so clearing it leaves null.
        info.setCannotReportReason(null);
        assertNull(info.getCannotReportReason());

        // Direction 9 is expected to give no direction length, and diffX alone no swipe length.
        SwipeClickReportInfo still = new SwipeClickReportInfo.Builder().setSwipeDirection(9).setDensity(1).build();
        assertNull(still.getSwipeDirectionLength());
        assertNull(new SwipeClickReportInfo.Builder().setDiffX(5).build().getSwipeLength());
    }

    @Test
    public void templateIdValidityAndPromoteNameConversion() {
        DefaultTemplate template = new DefaultTemplate();
        // Null, empty and -1 are all expected to be invalid ids.
        for (String invalid : new String[]{null, "", "-1"}) {
            template.setDefTptId(invalid);
            assertFalse(template.isDefTptIdValid());
        }
        template.setDefTptId("12");
        assertTrue(template.isDefTptIdValid());

        PromoteInfo promote = new PromoteInfo();
        // Names are expected trimmed when read, and null read back as empty.
        promote.setName("  Summer sale ");
        assertEquals("Summer sale", promote.getName());
        promote.setName(null);
        assertEquals("", promote.getName());
    }
}
