package app.core;

import android.util.Log;

/**
 * Logs requests at the given android.util.Log level.
 */
public final class DataDroidLogger implements Logger {

    private final int level;

    public DataDroidLogger(int level) {
        this.level = level;
    }

    @Override
    public void log(String message) {
        Log.println(level, "DataDroid", message);
    }
}
