/*
 * Static helpers with no shared state. clean recurses over the directory tree, and the screen
 * helpers delegate to utils.AppUtils, which is a different class from the channel-list AppUtils.
 */
package files;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import java.io.File;
import java.io.IOException;

import utils.AppUtils;

/**
 * Deletes the contents of a directory, files and sub-folders, and keeps the directory itself. Under this name
 * the account screens also set up their toolbar, hide the keyboard, ask for the orientation and show messages.
 */
public final class DirectoryCleaner {

    private DirectoryCleaner() {
    }

    public static void clean(File directory) throws IOException {
        File[] children = directory.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read, and then
        // nothing is deleted.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A folder is emptied first because File.delete removes only empty directories.
                clean(child);
            }
            // The first failure stops the walk with an exception; files deleted before it stay
            // deleted.
            if (!child.delete()) {
                throw new IOException("Cannot delete " + child);
            }
        }
    }

    /** Keeps the toolbar clear of the status bar when the activity draws behind it. */
    public static void setupToolbar(Activity activity, Toolbar toolbar) {
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (view, insets) -> {
            // Only the top padding changes, set to the system window's top inset; returning the
            // insets lets other views still receive them.
            view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(),
                    view.getPaddingBottom());
            return insets;
        });
    }

    public static void hideKeyboard(View view, Activity activity) {
        if (view != null && activity != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isPortrait(Context context) {
        return AppUtils.isPortrait(context);
    }

    public static void showMessage(Context context, int duration, String text) {
        AppUtils.showToast(context, duration, text);
    }
}
