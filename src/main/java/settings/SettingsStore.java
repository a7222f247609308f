/*
 * Creates the default MMKV once, when the class loads, and publishes it under four static names,
 * so a write through any one name is seen through all the others.
 */
package settings;

import com.tencent.mmkv.MMKV;

/**
 * The app's one settings store, the default MMKV. Its callers name it differently: {@code store} (PlayerApplication),
 * {@code stateStorage} and {@code preferences} (BaseActivity), {@code mmkv} (the account and group screens).
 */
public final class SettingsStore {

    public static final MMKV store = MMKV.defaultMMKV();
    public static final MMKV stateStorage = store;
    public static final MMKV preferences = store;
    public static final MMKV mmkv = store;

    private SettingsStore() {
    }
}
