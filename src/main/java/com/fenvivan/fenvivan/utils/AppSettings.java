/*
 * Keeps its state in static fields that loadSettings fills and loadDefaults completes, and these
 * must run in that order before the getters are used. The setters write straight to the store and
 * do not touch those fields.
 */
package com.fenvivan.fenvivan.utils;

import com.fenvivan.fenvivan.model.SplashConfig;
import com.google.gson.Gson;

import java.util.ArrayList;

import settings.SettingsStore;

/**
 * Start-up settings kept in the settings store: analytics and crash reporting, the splash switch and the splash
 * config (Gson JSON). loadSettings reads what is stored; loadDefaults fills what is missing.
 */
public final class AppSettings {

    private static Boolean splashEnabled;
    private static SplashConfig splashConfig;

    private AppSettings() {
    }

    public static void setAnalyticsEnabled(boolean enabled) {
        SettingsStore.mmkv.encode("AnalyticsEnabled", enabled);
    }

    public static void setCrashReportingEnabled(boolean enabled) {
        SettingsStore.mmkv.encode("CrashReportingEnabled", enabled);
    }

    public static void loadSettings() {
        // A missing key gives null rather than true, so loadDefaults can tell a value never stored
        // from a stored one; a missing config string makes Gson return null too.
        splashEnabled = SettingsStore.mmkv.containsKey("SplashEnabled")
                ? SettingsStore.mmkv.decodeBool("SplashEnabled", true) : null;
        splashConfig = new Gson().fromJson(SettingsStore.mmkv.decodeString("SplashConfig", null), SplashConfig.class);
    }

    public static void loadDefaults() {
        if (splashEnabled == null) {
            splashEnabled = Boolean.TRUE;
        }
        if (splashConfig == null) {
            splashConfig = new SplashConfig("", new ArrayList<>());
        }
    }

    /**
     * Unboxes the field, so this throws if called before loadDefaults has filled in a missing
     * value.
     */
    public static boolean isSplashEnabled() {
        return splashEnabled;
    }

    public static SplashConfig getSplashConfig() {
        return splashConfig;
    }
}
