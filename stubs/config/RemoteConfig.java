/* Stand-in for Firebase Remote Config (FirebaseRemoteConfig): stored values, false when not set. */
package config;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {

    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public final Map<String, Boolean> values = new HashMap<>();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return values.getOrDefault(key, false);
    }
}
