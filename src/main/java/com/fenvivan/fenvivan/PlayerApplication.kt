/*
 * Sets up process-wide state at app start and supplies the shared Coil image loader. onCreate
 * fills global holders (executor, key-value storage, locale, display metrics, one settings flag)
 * so later components can read them.
 */
package com.fenvivan.fenvivan

import android.app.Application
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import com.tencent.mmkv.MMKV
import com.yariksoffice.lingver.Lingver
import common.DensitySettings
import common.HttpClientProvider
import common.ThemeHelper
import config.ExecutorHolder
import java.util.Locale
import util.BoundedExecutor
import settings.SettingsStore

class PlayerApplication : Application(), ImageLoaderFactory {

    override fun onCreate() {
        super.onCreate()
        ExecutorHolder.executor = BoundedExecutor(3)
        // MMKV must be initialized before any MMKV instance is opened.
        MMKV.initialize(this)
        Lingver.init(this, Locale.getDefault())
        val displayMetrics = resources.displayMetrics
        // Captured once at process start; nothing here refreshes them on configuration change.
        DensitySettings.densityDpi = displayMetrics.densityDpi
        DensitySettings.fontScale = resources.configuration.fontScale
        DensitySettings.density = displayMetrics.density
        DensitySettings.scaledDensity = displayMetrics.scaledDensity
        // The current theme value is read here but not used
        val currentTheme = ThemeHelper.currentTheme
        // Runs on every launch, so any stored value is reset to false.
        SettingsStore.store.encode("DisableHDMIReceiver", false)
    }

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this@PlayerApplication)
            .components {
                // ImageDecoder exists from API 28 and handles animated images; older devices fall
                // back to GifDecoder.
                if (SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
                // SVG decoding is registered on every API level.
                add(SvgDecoder.Factory())
            }
            .allowHardware(false)
            .crossfade(false)
            .respectCacheHeaders(false)
            .error(R.drawable.ic_no_logo)
            .fallback(R.drawable.ic_no_logo)
            .okHttpClient(HttpClientProvider.getInstance().mainClient)
            .build()
    }

    companion object {
        const val ZERO = 0
    }
}
