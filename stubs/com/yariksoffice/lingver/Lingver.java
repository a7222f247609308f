/*
 * Stand-in for the Lingver app-locale library, which no registry reached here serves: init() keeps the locale
 * it is given and makes it the default one, which is all that the app asks of it.
 */
package com.yariksoffice.lingver;

import android.app.Application;

import java.util.Locale;

public final class Lingver {

    private static Lingver instance;
    private Locale locale;

    private Lingver(Locale locale) {
        this.locale = locale;
    }

    /**
     * Ignores application, unlike Lingver, which also applies the locale to its resources.
     */
    public static Lingver init(Application application, Locale defaultLocale) {
        instance = new Lingver(defaultLocale);
        Locale.setDefault(defaultLocale);
        return instance;
    }

    public static Lingver getInstance() {
        return instance;
    }

    public Locale getLocale() {
        return locale;
    }
}
