/*
 * Wraps the activity's loading overlay, which GroupCallback hides when a playlist load ends or
 * fails.
 */
package com.fenvivan.fenvivan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvivan.fenvivan.R;

/** The app's view binding of the activity-wide loading overlay (layout_loading). */
public final class LayoutLoadingBinding {

    public final ConstraintLayout root;
    public final TextView loadingMessage;

    public LayoutLoadingBinding(View root) {
        // The cast throws ClassCastException unless the overlay's root view is a ConstraintLayout.
        this.root = (ConstraintLayout) root;
        loadingMessage = root.findViewById(R.id.loading_message);
    }
}
