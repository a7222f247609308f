/*
 * Null until assigned; after that, every reader shares the one executor.
 */
package config;

import java.util.concurrent.Executor;

/** The app's shared background executor, set once by PlayerApplication. */
public final class ExecutorHolder {

    public static Executor executor;

    private ExecutorHolder() {
    }
}
