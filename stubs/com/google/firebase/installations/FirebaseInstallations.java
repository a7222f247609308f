/* Stand-in for Firebase Installations: getId() is this install's device id. */
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations implements FirebaseInstallationsApi {

    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    /**
     * A new random UUID per process; real installation IDs persist.
     */
    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    @Override
    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
