/*
 * Static state shared across activities: the base metrics are set once at start-up and the type
 * fields by the settings. apply multiplies from the base values every time, so calling it
 * repeatedly never compounds the scaling.
 */
package common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The display density values the app captured at start-up, and the user's text size and display scale (0 small,
 * 1 normal, 2 large; -1 in a cached value means not read yet) applied to each activity.
 */
public final class DensitySettings {

    private static final float[] FACTORS = {0.85f, 1f, 1.15f};

    public static int densityDpi;
    public static float fontScale;
    public static float density;
    public static float scaledDensity;
    public static int cachedTextType = -1;
    public static int textType = 1;
    public static int cachedScaleType = -1;
    public static int scaleType = 1;

    private DensitySettings() {
    }

    /** The content is drawn behind the system bars, so it is padded by their insets. */
    public static void setupContentView(Window window, View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Returning the insets unconsumed lets child views still see them.
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }

    /** Scales the activity's metrics from the start-up values; nothing to do before they are captured. */
    public static void apply(Activity activity) {
        if (density == 0) {
            return;
        }
        // Types are clamped into the table, so out-of-range values fall to the nearest end. For
        // example, scaleType 2 with density 2.0 and densityDpi 320 gives 2.3 and 368.
        float scale = FACTORS[Math.max(0, Math.min(2, scaleType))];
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density * scale;
        metrics.densityDpi = Math.round(densityDpi * scale);
        // Text scales by both factors: scaledDensity 2.0 with scale type 2 and text type 0 gives
        // 2.0 times 1.15 times 0.85, which is 1.955.
        metrics.scaledDensity = scaledDensity * scale * FACTORS[Math.max(0, Math.min(2, textType))];
    }
}
