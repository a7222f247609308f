package common;

/** The display density values the app captured at start-up. */
public final class DensitySettings {

    public static int densityDpi;
    public static float fontScale;
    public static float density;
    public static float scaledDensity;

    private DensitySettings() {
    }
}
