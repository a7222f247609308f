/*
 * Finds the progress bar and status text once in the given root and keeps them as plain Objects; a
 * field is null when the root has no view with that id.
 */
package status;

import android.view.View;

import com.fenvivan.fenvivan.R;

/** Binding of the account screens' status include (acc_status): its progress bar and its message text. */
public final class StatusViewBinding {

    public final Object progressBar;
    public final Object statusText;

    private StatusViewBinding(View root) {
        progressBar = root.findViewById(R.id.acc_progress);
        statusText = root.findViewById(R.id.acc_status_text);
    }

    public static StatusViewBinding bind(View root) {
        return new StatusViewBinding(root);
    }
}
