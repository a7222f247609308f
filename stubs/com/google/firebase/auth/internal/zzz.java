/* Stand-in for firebase-auth's user info zzz: ᐧʻˁ is the uid, ʴˡˎ the e-mail. */
package com.google.firebase.auth.internal;

public class zzz {

    public final String ᐧʻˁ;
    public final String ʴˡˎ;

    public zzz(String uid, String email) {
        ᐧʻˁ = uid;
        ʴˡˎ = email;
    }
}
