/*
 * Looks up four views under the source view by id and stores them in a SettingsActivity's fields
 * in the order shown. The progress overlay and its title text are bound as two separate fields.
 */
package com.fenvivan.fenvivan.settings;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvivan.fenvivan.R;

// Binds the settings list, toolbar and progress views of SettingsActivity

public class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {

        target.toolbar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.settings_toolbar, "field 'toolbar'", Toolbar.class);
        target.settingsListView = (ListView) Utils.findRequiredViewAsType(source, R.id.settings_list, "field 'settingsListView'", ListView.class);
        // The progressView field is typed as ConstraintLayout, so the element with id
        // settings_progress_view must be of that class or the lookup fails.
        target.progressView = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.settings_progress_view, "field 'progressView'", ConstraintLayout.class);
        target.progressViewTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.progress_view_title, "field 'progressViewTitle'", TextView.class);
    }

    // Nothing is released here.
    @Override
    public void unbind() {
    }
}
