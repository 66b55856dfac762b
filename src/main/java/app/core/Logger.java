package app.core;

/**
 * Writes the request log of the DataDroid client.
 */
public interface Logger {
    void log(String message);
}
