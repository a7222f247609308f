/* Stand-in for firebase-auth's FirebaseUser implementation zzad; its field ᵔיʾ holds the user info (zzz). */
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class zzad extends FirebaseUser {

    public final zzz ᵔיʾ;

    public zzad(String uid, String email) {
        ᵔיʾ = new zzz(uid, email);
    }

    @Override
    public String getUid() {
        return ᵔיʾ.ᐧʻˁ;
    }

    @Override
    public String getEmail() {
        return ᵔיʾ.ʴˡˎ;
    }
}
