/*
 * Runs the app's real launch path under Robolectric. The launcher activity comes from the package
 * manager, and the splash runs on the main looper clock. The activity the splash starts is then
 * built by hand. Once its loading overlay clears, the visible texts are printed to standard
 * output.
 */
package com.fenvivan.fenvivan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way the launcher does (README: {@code mvn -B test -Dtest=StartApp}): resolves the launcher
 * activity from the manifest, runs it past the splash, and prints the activity on screen with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ActivityInfo launcher = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
        // Setting the resolved class makes the activity receive the launcher's intent, with its
        // action and category.
        launch.setClassName(launcher.packageName, launcher.name);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Started " + launcher.name);
        // 1500 ms covers the splash delay; if no activity has been started by then, next is null
        // and the test fails.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records started intents, so the next activity is built from the
        // recorded intent.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The groups load in the background after a one-second delay, under the loading overlay.
        View loading = screen.findViewById(R.id.loading_view);
        // Waits at most 500 rounds of 20 ms; a screen without that view skips the wait.
        for (int i = 0; i < 500 && loading != null && loading.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("On screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so returning here skips every descendant too.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews as well, so their non-empty texts print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
