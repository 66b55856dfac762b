/*
 * There is one shared instance. enabled can be set from anywhere but read only inside this
 * package.
 */
package app.core;

/**
 * The debug build's options.
 */
public final class DebugOptions {

    private static final DebugOptions options = new DebugOptions();

    boolean enabled;

    public static DebugOptions getInstance() {
        return options;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
