/*
 * Logs the error's string form, or "null" for a null error, as the message at the given level,
 * with the separate cause attached.
 */
package logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogUtils {

    private LogUtils() {
    }

    public static void log(Throwable error, Logger logger, Level level, Throwable cause) {
        logger.log(level, String.valueOf(error), cause);
    }
}
