/*
 * Checks the start-up effects of the PlayerApplication that Robolectric has already created, then
 * repeats onCreate. Also checks the image loader's network client and its placeholder drawables.
 */
package com.fenvivan.fenvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import coil.RealImageLoader;
import common.DensitySettings;
import common.HttpClientProvider;
import config.ExecutorHolder;
import settings.SettingsStore;
import util.BoundedExecutor;

@RunWith(RobolectricTestRunner.class)
public class PlayerApplicationTest {

    @Test
    public void startSetsExecutorStoreAndDensity() {
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        // The application was created before the test ran, so its start-up has already installed
        // the executor and copied the display metrics and font scale.
        assertTrue(ExecutorHolder.executor instanceof BoundedExecutor);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        assertEquals(metrics.densityDpi, DensitySettings.densityDpi);
        assertEquals(metrics.density, DensitySettings.density, 0f);
        assertEquals(app.getResources().getConfiguration().fontScale, DensitySettings.fontScale, 0f);

        // The read below defaults to true, so only an explicit false written by the repeated
        // onCreate passes.
        SettingsStore.store.encode("DisableHDMIReceiver", true);
        app.onCreate();
        assertFalse(SettingsStore.store.decodeBool("DisableHDMIReceiver", true));
    }

    @Test
    public void imageLoaderUsesAppClientAndNoLogoOnError() {
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        RealImageLoader loader = (RealImageLoader) app.newImageLoader();
        // Same-instance check: the loader's lazily created call factory must be the app's shared
        // mainClient.
        assertSame(HttpClientProvider.getInstance().mainClient, loader.getCallFactoryLazy().getValue());
        // The shadow records which resource id built each drawable, which identifies ic_no_logo
        // for both error and fallback.
        assertEquals(R.drawable.ic_no_logo, shadowOf(loader.getDefaults().getError()).getCreatedFromResId());
        assertEquals(R.drawable.ic_no_logo, shadowOf(loader.getDefaults().getFallback()).getCreatedFromResId());
    }
}
