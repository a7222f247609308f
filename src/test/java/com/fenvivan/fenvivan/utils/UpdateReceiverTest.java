/*
 * Checks that the app's update receiver clears both the internal and external cache directories
 * when the package is replaced, and leaves them alone on boot completed. fill() puts one file and
 * one non-empty subdirectory into each directory, so clearing has to remove nested entries as
 * well.
 */
package com.fenvivan.fenvivan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void fill(File dir) throws IOException {
        assertTrue(new File(dir, "logo.png").createNewFile());
        File sub = new File(dir, "http");
        assertTrue(sub.mkdirs());
        assertTrue(new File(sub, "entry").createNewFile());
    }

    private void broadcast(String action) {
        // setPackage limits delivery to this app's receivers, and idling the looper runs onReceive
        // before the assertions.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void packageReplacedEmptiesBothCacheDirectories() throws IOException {
        fill(context.getCacheDir());
        fill(context.getExternalCacheDir());

        broadcast(Intent.ACTION_BOOT_COMPLETED);
        // Two entries each, logo.png and the http directory, so boot completed left them in place.
        assertEquals(2, context.getCacheDir().list().length);
        assertEquals(2, context.getExternalCacheDir().list().length);

        broadcast(Intent.ACTION_MY_PACKAGE_REPLACED);
        assertEquals(0, context.getCacheDir().list().length);
        assertEquals(0, context.getExternalCacheDir().list().length);
        // The cache directory itself remains; only its contents are removed.
        assertTrue(context.getCacheDir().isDirectory());
    }
}
