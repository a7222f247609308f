/*
 * Inflates the parental-control layout and keeps its root, toolbar and list; callers reach the
 * root through getRoot and the two views through the public fields.
 */
package com.fenvivan.fenvivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.fenvivan.fenvivan.R;

/** The views of layout parental_control. */
public final class ParentalControlBinding {

    private final View root;
    public final Toolbar toolbar;
    public final ListView listView;

    private ParentalControlBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        listView = root.findViewById(R.id.list_view);
    }

    public static ParentalControlBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the XML root's layout params are not applied
        // until the caller attaches the view somewhere.
        return new ParentalControlBinding(inflater.inflate(R.layout.parental_control, null, false));
    }

    public View getRoot() {
        return root;
    }
}
