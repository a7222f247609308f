package androidx.appcompat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvivan.fenvivan.R;

/** The app's view binding of the activity-wide loading overlay (layout_loading): root {@code v}, message {@code u}. */
public final class z_2 {

    public final ConstraintLayout v;
    public final TextView u;

    public z_2(View root) {
        v = (ConstraintLayout) root;
        u = root.findViewById(R.id.loading_message);
    }
}
