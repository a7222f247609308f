package reporting;

import java.util.ArrayList;
import java.util.List;

/** Stands in for Firebase Crashlytics (recordException): keeps the reported throwables in memory. */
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
