/* Stand-in for FirebaseApp (the callers name it AppHolder): get(Class) hands out the app's components. */
package common;

import components.FunctionsInstance;

public class AppHolder {

    private static final AppHolder INSTANCE = new AppHolder();

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public Object get(Class<?> component) {
        return FunctionsInstance.INSTANCE;
    }
}
