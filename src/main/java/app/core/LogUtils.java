package app.core;

import android.util.Log;

/**
 * Debug logging.
 */
final class LogUtils {

    private LogUtils() {
    }

    /** In debug builds, logs the method that called it. */
    static void log() {
        if (Config.isDebug) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.d("app", caller.getClassName() + "." + caller.getMethodName());
        }
    }
}
