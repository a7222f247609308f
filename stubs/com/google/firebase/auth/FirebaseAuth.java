/*
 * Stand-in for Firebase Authentication (FirebaseAuth): accounts live in memory for the process. A listener
 * hears the current state when it is added and after each sign-in or sign-out, on the main thread.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.internal.zzad;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Executor executor = TaskExecutors.MAIN_THREAD;
    /** E-mails a password reset was sent to, in order. */
    public final List<String> resetEmails = new CopyOnWriteArrayList<>();
    private final Map<String, zzad> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private zzad currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        executor.execute(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email)) {
            // Fails with IllegalStateException; Firebase gives a
            // FirebaseAuthUserCollisionException.
            return Tasks.forException(new IllegalStateException("The email address is already in use by another account."));
        }
        users.put(email, new zzad("uid-" + users.size() + "-" + email.hashCode(), email));
        passwords.put(email, password);
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!users.containsKey(email) || !passwords.get(email).equals(password)) {
            // Checks plain passwords in memory; Firebase fails with a FirebaseAuthException
            // subclass instead.
            return Tasks.forException(new IllegalArgumentException("The password is invalid or the user does not exist."));
        }
        setCurrentUser(users.get(email));
        FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!users.containsKey(email)) {
            return Tasks.forException(new IllegalArgumentException("There is no user record for this email."));
        }
        // Only records the address in resetEmails; Firebase sends an e-mail.
        resetEmails.add(email);
        return Tasks.forResult(null);
    }

    public void signOut() {
        setCurrentUser(null);
    }

    boolean exists(FirebaseUser user) {
        return users.get(user.getEmail()) == user;
    }

    void delete(FirebaseUser user) {
        users.remove(user.getEmail());
        passwords.remove(user.getEmail());
        if (user == currentUser) {
            signOut();
        }
    }

    private void setCurrentUser(zzad user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) {
            executor.execute(() -> listener.onAuthStateChanged(this));
        }
    }
}
