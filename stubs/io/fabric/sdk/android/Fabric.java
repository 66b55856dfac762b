// Stand-in for Fabric (io.fabric.sdk.android, its repository is gone): starts kits and hands them out.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Fabric {

    private static final Map<Class<?>, Object> kits = new HashMap<>();

    private Fabric() {
    }

    public static synchronized void with(Context context, Object... startedKits) {
        for (Object kit : startedKits) {
            kits.put(kit.getClass(), kit);
        }
    }

    public static synchronized <T> T getKit(Class<T> type) {
        return type.cast(kits.get(type));
    }
}
