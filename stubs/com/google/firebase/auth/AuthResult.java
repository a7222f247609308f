/* Stand-in for Firebase Authentication's AuthResult: the signed-in user of a sign-in or create call. */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
