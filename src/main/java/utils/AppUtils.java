/*
 * Thin static wrappers: each call reads the context's state, or delegates, at the moment it is
 * made, so the answers follow the current configuration and connectivity.
 */
package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import com.fenvivan.fenvivan.utils.DeviceUtils;

/**
 * Helpers of the account screens: orientation, network, TV, toasts, product ids and the clock. The network, TV and
 * clock answers are the app's AppUtils' and DeviceUtils' under the names the account screens use.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isPortrait(Context context) {
        // False both in landscape and for an undefined orientation.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isOnline(Context context) {
        return com.fenvivan.fenvivan.utils.AppUtils.isNetworkAvailable(context);
    }

    public static boolean isTv(Context context) {
        return DeviceUtils.isTv(context);
    }

    /**
     * The duration comes before the text, the reverse of Toast.makeText's order; pass
     * Toast.LENGTH_SHORT or LENGTH_LONG.
     */
    public static void showToast(Context context, int duration, String text) {
        Toast.makeText(context, text, duration).show();
    }

    /** The product id as billing reports it, without surrounding blanks. */
    public static String decodeSku(String sku) {
        // A null id throws NullPointerException; " abc " becomes "abc".
        return sku.trim();
    }

    public static long nowMillis() {
        return com.fenvivan.fenvivan.utils.AppUtils.getCurrentTime();
    }
}
