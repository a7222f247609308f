/*
 * Holds the account screen's view slots as untyped public fields; the constructor ignores its int,
 * so every field stays null.
 */
package com.fenvivan.fenvivan.databinding;

/** View binding of fragment_acc_authorization (the int is the merge tag its caller passes). */
public final class FragmentAccAuthorizationBinding {
    public Object accButtonsLayout, accCreate, accDemo, accDesc1, accDesc2, accDesc3, accDesc4, accDesc5, accLayout,
            accSignIn, accSignOut, accStatusView;

    public FragmentAccAuthorizationBinding(int tag) {
    }
}
