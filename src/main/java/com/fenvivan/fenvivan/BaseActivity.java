/*
 * Base activity that applies the current theme, edge-to-edge window setup and density settings to
 * each screen that extends it, and keeps the shared group and channel selection in step with
 * storage. onCreate sets the theme before super.onCreate and makes the system bars transparent and
 * cutout-aware. onStart recreates the activity if the theme changed while it was stopped, then
 * checks the selection. onStop writes the resolved group and channel to state storage as JSON.
 * applyDisplaySettings runs again on create, resume, configuration changes and selection checks,
 * so density follows the cached preferences.
 */
package com.fenvivan.fenvivan;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivan.fenvivan.channel.Channel;
import com.fenvivan.fenvivan.channelDetails.ChannelDetailsActivity;
import com.fenvivan.fenvivan.groups.Group;

import java.util.logging.Level;
import java.util.logging.Logger;

import common.DensitySettings;
import common.DirectoryCleaner;
import common.ThemeHelper;
import common.CurrentSelection;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.view.WindowCompat;

import settings.SettingsStore;

public class BaseActivity extends AppCompatActivity {
    public static final Logger LOGGER = Logger.getLogger(BaseActivity.class.getName());
    /**
     * Theme resource id applied in onCreate, with -1 meaning none yet. onStart compares it with
     * ThemeHelper's current id to detect a theme switch made while this activity was stopped.
     */
    public int currentThemeId = -1; // theme đang được áp dụng

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes that do not recreate the activity refresh the resource metrics, so
        // density is applied again on top of them.
        applyDisplaySettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, otherwise the window decor and views are
        // created with the manifest theme.
        int activeTheme = ThemeHelper.getThemeResId();
        setTheme(activeTheme);
        currentThemeId = activeTheme;
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // Đảm bảo decor view đã được tạo
            window.getDecorView();
            // Content draws behind the status and navigation bars. Together with the transparent
            // bar colours below, this leaves insets to the content view.
            WindowCompat.setDecorFitsSystemWindows(window, false);

            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);

            // Display cutout cho API 28+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Android R+ dùng LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, cũ dùng SHORT_EDGES
                int cutoutMode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        ? 3
                        : 1;

                // The attributes are written back only when the cutout mode differs, so an
                // unchanged window is not laid out again.
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (layoutParams.layoutInDisplayCutoutMode != cutoutMode) {
                    layoutParams.layoutInDisplayCutoutMode = cutoutMode;
                    window.setAttributes(layoutParams);
                }
            }

            // Chỉ áp dụng cho API 29+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Without these calls, API 29+ can draw a contrast scrim behind transparent bars,
                // which would undo the transparent colours set above.
                window.setNavigationBarContrastEnforced(false);
                window.setStatusBarContrastEnforced(false);
            }
        }

        // This runs last so the density change applies to the window configured above.
        applyDisplaySettings();
    }

    @Override
    public void onResume() {
        super.onResume();

        applyDisplaySettings();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Recreate nếu theme đã đổi bên ngoài
        int activeTheme = ThemeHelper.getThemeResId();
        // For example, if the user picks another theme on a different screen, the ids differ when
        // this activity starts again. The new id is stored before recreate, so a second onStart on
        // this instance does not trigger another recreate.
        if (activeTheme != currentThemeId) {
            currentThemeId = activeTheme;
            // API 34+ uses overrideActivityTransition. Older APIs call overridePendingTransition
            // around recreate. Both paths pass zero animations, so the theme swap shows no
            // transition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0);
                overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0);
                recreate();
            } else {
                overridePendingTransition(0, 0);
                recreate();
                overridePendingTransition(0, 0);
            }
        }

        // Kiểm tra selection người dùng
        validateSelection();

    }

    @Override
    public void onStop() {
        super.onStop();

        // Lưu selection hiện tại
        Group fixedGroup = CurrentSelection.resolveGroup();
        CurrentSelection.currentGroup = fixedGroup;
        String groupJson = CurrentSelection.serializer.toJson(fixedGroup, Group.class);
        SettingsStore.stateStorage.encode("CurrentGroup", groupJson);

        Channel fixedChannel = CurrentSelection.resolveChannel();
        CurrentSelection.currentChannel = fixedChannel;
        String channelJson = CurrentSelection.serializer.toJson(fixedChannel, Channel.class);
        SettingsStore.stateStorage.encode("CurrentChannel", channelJson);

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        Window window = getWindow();
        // Each content view set through this View overload gets density setup and system-bar
        // styling from the current theme's bar styles.
        DensitySettings.setupContentView(window, view);

        DirectoryCleaner.applySystemBars(view, ThemeHelper.getStatusBarStyle(this), ThemeHelper.getNavigationBarStyle(this));
    }


    /**
     * Closes screens whose required selection is missing. ChannelListActivity needs a group name,
     * ChannelDetailsActivity needs both a group and a channel name, and other activities pass. For
     * example, a details screen with group "News" and channel "" finishes. Any exception while
     * reading, such as a NullPointerException from a null selection, is logged and reported, and
     * the screen stays open.
     */
    public final void validateSelection() {
        boolean missingSelection = false;

        try {
            // Lấy selection hiện tại
            String groupName = CurrentSelection.resolveGroup().getName();
            String channelName = CurrentSelection.resolveChannel().getName();

            // List/Details cần đủ group, details cần thêm channel
            if (this instanceof ChannelListActivity && groupName.isEmpty()) {
                missingSelection = true;

            } else if (this instanceof ChannelDetailsActivity) {
                if (groupName.isEmpty() || channelName.isEmpty()) {
                    missingSelection = true;
                }
            }

            // Selection bị thiếu → log và đóng activity
            if (missingSelection) {
                // Reports a non-fatal event, finishes, and returns so display settings are not
                // applied to a closing activity.
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Warning: 12012"));
                finish();
                return;
            }

            applyDisplaySettings();

        } catch (Exception ex) {
            // Lỗi đọc selection → log
            LOGGER.log(Level.WARNING, ex.getMessage(), ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
            // Display settings are still applied on the error path so the open screen keeps the
            // right density.
            applyDisplaySettings();
        }

    }

    public final void applyDisplaySettings() {
        // Storage is read only while the cache holds -1, with 1 as the default when no value is
        // stored. Later calls copy the cached values without touching preferences.
        if (DensitySettings.cachedTextType == -1) {
            DensitySettings.cachedTextType = SettingsStore.preferences.getInt("DensityTextType", 1);
        }

        DensitySettings.textType = DensitySettings.cachedTextType;

        if (DensitySettings.cachedScaleType == -1) {
            DensitySettings.cachedScaleType = SettingsStore.preferences.getInt("DensityScaleType", 1);
        }

        DensitySettings.scaleType = DensitySettings.cachedScaleType;

        // Chỉ apply khi Activity còn sống
        if (!isFinishing()) {
            DensitySettings.apply(this);
        }

        DirectoryCleaner.applyToActivity(this);

    }
}
