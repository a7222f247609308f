package common;

import com.fenvivan.fenvivan.R;

/** The app's theme. */
public final class ThemeHelper {

    public static int currentTheme = R.style.AppTheme;

    private ThemeHelper() {
    }

    public static int getThemeResId() {
        return currentTheme;
    }
}
