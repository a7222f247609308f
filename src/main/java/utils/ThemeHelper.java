/*
 * Holds one public, mutable static flag, true until some caller changes it.
 */
package utils;

/** Whether the rewarded-video offer is shown on the account screen. */
public final class ThemeHelper {

    public static boolean adsEnabled = true;

    private ThemeHelper() {
    }
}
