/*
 * Empties the app's internal and then external cache directories through DirectoryCleaner when the
 * app's own package is replaced, logging failures instead of throwing.
 */
package com.fenvivan.fenvivan.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import files.DirectoryCleaner;

public class UpdateReceiver extends BroadcastReceiver {

    public static final Logger logger = Logger.getLogger(UpdateReceiver.class.getName());

    // Clears the internal and external cache directories after the app has been updated.
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent, action or context, or any other action, means nothing happens.
        if (intent != null
                && intent.getAction() != null
                && intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)
                && context != null) {
            try {
                File cacheDir = context.getCacheDir();
                if (cacheDir != null) {
                    DirectoryCleaner.clean(cacheDir);
                }
                // Runs even when the internal cache was null. The external cache can be null when
                // shared storage is unavailable.
                cacheDir = context.getExternalCacheDir();
                if (cacheDir != null) {
                    DirectoryCleaner.clean(cacheDir);
                }
            } catch (Exception | NoSuchMethodError | NoClassDefFoundError e) {
                // Linkage errors are caught too, so a missing cleaner class only logs a warning.
                logger.log(Level.WARNING, e.getMessage(), e);
            }
        }
    }

}
