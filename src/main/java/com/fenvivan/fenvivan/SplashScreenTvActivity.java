/*
 * Shows a TV splash screen, then opens MainActivity after a 1.5 second delay on the main thread
 * and closes itself. Settings are loaded and the app is initialized before the splash layout is
 * hidden or filled with the configured title. If initialization throws, navigation is still
 * scheduled so the screen moves on. onDestroy cancels any pending navigation.
 */
package com.fenvivan.fenvivan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivan.fenvivan.model.SplashConfig;
import com.fenvivan.fenvivan.utils.AppInitializer;
import com.fenvivan.fenvivan.utils.AppSettings;

public class SplashScreenTvActivity extends BaseActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so onDestroy can remove exactly the callback that was posted.
     */
    private final Runnable navigateRunnable = this::navigateToMain;

    private void navigateToMain() {
        // Skips the launch if this activity is already closing, for example when the user backs
        // out during the delay.
        if (isFinishing()) return;

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and drops
        // activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void scheduleNavigation() {
        handler.postDelayed(navigateRunnable, 1500L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        AppSettings.setAnalyticsEnabled(false);
        AppSettings.setCrashReportingEnabled(false);
        AppSettings.loadSettings();
        AppSettings.loadDefaults();

        try {
            AppInitializer.initialize(this);
            final LinearLayout layout = findViewById(R.id.splash_screen_layout);

            if (!AppSettings.isSplashEnabled()) {
                layout.setVisibility(View.GONE);
            } else {
                final SplashConfig config = AppSettings.getSplashConfig();
                // With the splash enabled but no pages, the layout keeps its XML visibility and
                // the title is left unset.
                if (!config.getPages().isEmpty()) {
                    layout.setVisibility(View.VISIBLE);
                    TextView title = findViewById(R.id.splash_screen_title);
                    title.setText(config.getTitle());
                }
            }
            scheduleNavigation();
        } catch (Exception e) {
            e.printStackTrace();
            scheduleNavigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the delayed launch of MainActivity after this screen has been destroyed.
        handler.removeCallbacks(navigateRunnable);
    }
}
