/*
 * Sets the system bar icon colours through the window insets controller; true asks for dark icons,
 * which suit a light background.
 */
package common;

import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Styles the system bars over the edge-to-edge content: dark or light icons as the theme asks. */
public final class DirectoryCleaner {

    private DirectoryCleaner() {
    }

    public static void applySystemBars(View view, boolean lightStatusBar, boolean lightNavigationBar) {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
        // Without a controller, the call leaves the bars as they are.
        if (controller != null) {
            controller.setAppearanceLightStatusBars(lightStatusBar);
            controller.setAppearanceLightNavigationBars(lightNavigationBar);
        }
    }

    public static void applyToActivity(Activity activity) {
        // Both bars follow ThemeHelper, which gives dark icons unless night mode is on.
        applySystemBars(activity.getWindow().getDecorView(), ThemeHelper.getStatusBarStyle(activity),
                ThemeHelper.getNavigationBarStyle(activity));
    }
}
