/* Stand-in for FirebaseApp: get(Class) hands out the app's components. */
package com.google.firebase;

import com.google.firebase.installations.FirebaseInstallations;

public class FirebaseApp {

    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return INSTANCE;
    }

    public Object get(Class<?> component) {
        // Ignores the class and always returns FirebaseInstallations, unlike Firebase.
        return FirebaseInstallations.getInstance();
    }
}
