// Stand-in for Crashlytics' core kit (Fabric's repository is gone): keeps the custom keys.
package com.crashlytics.android.core;

import java.util.HashMap;
import java.util.Map;

public final class CrashlyticsCore {

    public final Map<String, Object> keys = new HashMap<>();

    public void setInt(String key, int value) {
        keys.put(key, value);
    }

    public void setString(String key, String value) {
        keys.put(key, value);
    }
}
