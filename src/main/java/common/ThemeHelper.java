/*
 * The theme id is a mutable static returned by getThemeResId, and the bar styles are worked out
 * from the current night mode on each call.
 */
package common;

import android.content.Context;
import android.content.res.Configuration;

import com.fenvivan.fenvivan.R;

/** The app's theme, and whether its system bars want dark icons (a light, day theme). */
public final class ThemeHelper {

    public static int currentTheme = R.style.AppTheme;

    private ThemeHelper() {
    }

    public static int getThemeResId() {
        return currentTheme;
    }

    /** True for dark status bar icons. */
    public static boolean getStatusBarStyle(Context context) {
        // Anything other than night-yes, including an undefined night mode, counts as light and
        // asks for dark icons.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                != Configuration.UI_MODE_NIGHT_YES;
    }

    /** True for dark navigation bar icons. */
    public static boolean getNavigationBarStyle(Context context) {
        return getStatusBarStyle(context);
    }
}
