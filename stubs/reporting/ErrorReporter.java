/*
 * Stand-in for Firebase Crashlytics (recordException), which is not served here: it keeps the reported
 * throwables in memory.
 */
package reporting;

import java.util.ArrayList;
import java.util.List;

public final class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public final List<Throwable> reported = new ArrayList<>();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        reported.add(throwable);
    }
}
