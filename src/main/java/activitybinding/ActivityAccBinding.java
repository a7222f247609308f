/*
 * Gives the account screen's code its toolbar; of the constructor's arguments only the toolbar is
 * stored, as a plain Object.
 */
package activitybinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of activity_account (the int is the merge tag its caller passes). */
public final class ActivityAccBinding {

    public final Object toolbar;

    public ActivityAccBinding(int tag, ConstraintLayout root, Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
