/*
 * Holds the sign-in screen's views in mutable Object fields that callers fill and later cast back.
 */
package com.fenvivan.fenvivan.databinding;

/** View binding of fragment_acc_sign_in. */
public final class FragmentAccSignInBinding {
    public Object accEmail;
    public Object accLayout;
    public Object accPassword;
    public Object accReset;
    public Object accSignIn;
    public Object accStatusView;
}
