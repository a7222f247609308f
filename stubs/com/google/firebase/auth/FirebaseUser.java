/* Stand-in for Firebase Authentication's FirebaseUser. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseUser {

    public abstract String getUid();

    public abstract String getEmail();

    public Task<Void> reload() {
        // Fails with IllegalStateException; Firebase uses FirebaseAuthInvalidUserException.
        return FirebaseAuth.getInstance().exists(this) ? Tasks.forResult(null)
                : Tasks.forException(new IllegalStateException("The user account no longer exists."));
    }

    public Task<Void> delete() {
        FirebaseAuth.getInstance().delete(this);
        return Tasks.forResult(null);
    }
}
