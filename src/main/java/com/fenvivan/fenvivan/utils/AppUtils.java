package com.fenvivan.fenvivan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import settings.SettingsStore;

/** Channel list helpers: the stored view and sort modes, device checks, the clock and the loader start. */
public final class AppUtils {

    private AppUtils() {
    }

    /** 0 list, 1 grid, 2 tile. */
    public static int getViewMode(Context context) {
        return SettingsStore.preferences.decodeInt("ChannelViewMode", 0);
    }

    public static void setViewMode(Context context, int mode) {
        SettingsStore.preferences.encode("ChannelViewMode", mode);
    }

    /** 0 descending, 1 ascending, 2 original (the default), 3 adaptive. */
    public static int getSortMode(Context context) {
        return SettingsStore.preferences.decodeInt("ChannelSortMode", 2);
    }

    public static void setSortMode(Context context, int mode) {
        SettingsStore.preferences.encode("ChannelSortMode", mode);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTv(Context context) {
        return DeviceUtils.isTv(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * Starts the loader when the network is up and answers true; otherwise shows the message in the text view,
     * hides the spinner view and answers false.
     */
    public static <D> boolean initLoader(FragmentActivity activity, Bundle args, int id,
            LoaderManager.LoaderCallbacks<D> callbacks, int spinnerId, TextView messageView, int messageId) {
        if (!isNetworkAvailable(activity)) {
            activity.findViewById(spinnerId).setVisibility(android.view.View.GONE);
            messageView.setText(messageId);
            return false;
        }
        LoaderManager.getInstance(activity).initLoader(id, args, callbacks);
        return true;
    }
}
