/*
 * Holds the signed-in account screen's views. The constructor assigns them once, and they are
 * exposed as final Object fields, so every reader casts them back to the widget type it needs.
 */
package com.fenvivan.fenvivan.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import status.StatusViewBinding;

/** View binding of fragment_acc_signed_in. */
public final class FragmentAccSignedInBinding {

    public final Object accBuy, accDelete, accSignOut, accLayout, accStatusView, accDesc1, accDesc2, accDesc22, accDesc23,
            accDesc3, accDesc4;

    /**
     * The parameters come in a different order from the fields they fill, and the root is accepted
     * but not kept; each desc parameter goes to the accDesc field with the same suffix.
     */
    public FragmentAccSignedInBinding(ConstraintLayout root, Button buy, Button delete, TextView desc1, TextView desc2,
                                      TextView desc22, TextView desc23, TextView desc3, TextView desc4, ConstraintLayout accLayout,
                                      Button signOut, StatusViewBinding status) {
        accBuy = buy;
        accDelete = delete;
        accDesc1 = desc1;
        accDesc2 = desc2;
        accDesc22 = desc22;
        accDesc23 = desc23;
        accDesc3 = desc3;
        accDesc4 = desc4;
        this.accLayout = accLayout;
        accSignOut = signOut;
        accStatusView = status;
    }
}
