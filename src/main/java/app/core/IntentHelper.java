package app.core;

import android.content.Intent;

/**
 * The extras a launch intent can carry.
 */
public final class IntentHelper {

    public static final String FROM_GCM_EXTRA = "com.torlanix.welcomepageactivity.fromwhere";
    public static final String LINK_EXTRA = "com.torlanix.welcomepageactivity.link";
    public static final String TARGET_EXTRA = "com.torlanix.welcomepageactivity.target";

    private IntentHelper() {
    }

    /** The screen the launch asks for, or null. */
    public static Class getTargetClass(Intent intent) {
        String name = intent == null ? null : intent.getStringExtra(TARGET_EXTRA);
        try {
            return name == null ? null : Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
