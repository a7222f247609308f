/*
 * Assigns the RecyclerView and Toolbar found under an OptionsActivity's source view to its fields,
 * one id lookup per field.
 */
package com.fenvivan.fenvivan.settings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvivan.fenvivan.R;

// Binds the options list and toolbar of OptionsActivity

public class OptionsActivity_ViewBinding implements Unbinder {
    public OptionsActivity_ViewBinding(OptionsActivity target, View source) {

        // The generic return of findRequiredViewAsType already yields the requested class, so
        // these assignments need no explicit cast.
        target.optionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.options_recycler_view, "field 'optionsRecyclerView'", RecyclerView.class);
        target.optionsToolbar = Utils.findRequiredViewAsType(source, R.id.options_toolbar, "field 'optionsToolbar'", Toolbar.class);
    }

    // Nothing is released here.
    @Override
    public void unbind() {
    }
}
