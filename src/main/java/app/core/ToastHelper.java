/*
 * Static helper that shows a message as a short toast in the given context.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
