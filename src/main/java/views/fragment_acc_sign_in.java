package views;

/** View binding of fragment_acc_sign_in. */
public final class fragment_acc_sign_in {
    public Object accEmail;
    public Object accLayout;
    public Object accPassword;
    public Object accReset;
    public Object accSignIn;
    public Object accStatusView;
}
