/*
 * Holds the password-reset screen's views. The constructor sets them once, and they are exposed as
 * final Object fields, so every reader must cast them back to the widget type it expects.
 */
package com.fenvivan.fenvivan.databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import status.StatusViewBinding;

/** View binding of fragment_acc_reset (the int is the merge tag its caller passes). */
public final class FragmentAccResetBinding {

    public final Object accEmail;
    public final Object accLayout;
    public final Object accReset;
    public final Object accStatusView;

    /**
     * The root view and the int tag are accepted but not stored; only the four named views are
     * kept.
     */
    public FragmentAccResetBinding(ConstraintLayout root, EditText accEmail, ConstraintLayout accLayout, Button accReset,
                              StatusViewBinding accStatusView, int tag) {
        this.accEmail = accEmail;
        this.accLayout = accLayout;
        this.accReset = accReset;
        this.accStatusView = accStatusView;
    }
}
