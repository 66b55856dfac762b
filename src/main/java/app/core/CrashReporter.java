/*
 * Passes the given Crashlytics kit to Fabric.with, which sets up Fabric with that kit for the
 * context.
 */
package app.core;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * Starts the crash reporter kit.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void init(Context context, Crashlytics crashlytics) {
        Fabric.with(context, crashlytics);
    }
}
