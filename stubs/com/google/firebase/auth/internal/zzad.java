/* Stand-in for firebase-auth's FirebaseUser implementation zzad: the user's uid and e-mail. */
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class zzad extends FirebaseUser {

    private final String uid;
    private final String email;

    public zzad(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getEmail() {
        return email;
    }
}
