/*
 * The fields are plain Object, so callers cast each view to its type before use.
 */
package fragmentbinding;

/** View binding of fragment_acc_create. */
public final class FragmentAccCreateBinding {
    public Object createButton;
    public Object emailText;
    public Object layout;
    public Object passwordText;
    public Object repeatPasswordText;
    public Object statusBinding;
}
