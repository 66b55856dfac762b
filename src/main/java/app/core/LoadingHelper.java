package app.core;

import android.content.Context;

/**
 * Tells the user that something is loading, with a short message.
 */
final class LoadingHelper {

    private LoadingHelper() {
    }

    static void show(String message, Context context) {
        ToastHelper.showToast(message, context);
    }
}
