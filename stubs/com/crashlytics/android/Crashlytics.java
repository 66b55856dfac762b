// Stand-in for Crashlytics (com.crashlytics.android, Fabric's repository is gone): a crash
// reporter kit that keeps the user and the keys it is given, so a run can read them.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

public final class Crashlytics {

    public final CrashlyticsCore core = new CrashlyticsCore();
    public final boolean disabled;
    public String userIdentifier;
    public String userName;

    private Crashlytics(boolean disabled) {
        this.disabled = disabled;
    }

    /** The kit that Fabric started, or null before that. */
    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public static void setUserIdentifier(String identifier) {
        getInstance().userIdentifier = identifier;
    }

    public static void setUserName(String name) {
        getInstance().userName = name;
    }

    public static final class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(disabled);
        }
    }
}
