// Stand-in for the Facebook SDK's CallbackManager (a sign-in service): the handle that a login's
// callbacks are registered with.
package com.facebook;

public final class CallbackManager {

    private CallbackManager() {
    }

    public static final class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
