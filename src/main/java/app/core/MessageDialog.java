/*
 * Builds and shows alert dialogs from a holder of public fields: the caller sets the title,
 * message, button texts and listeners, then calls show.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's message dialogs.
 */
public final class MessageDialog {

    /**
     * Not instantiable; only the nested builder is used.
     */
    private MessageDialog() {
    }

    /** Builds a dialog from its fields; a button with no text is left out. */
    public static final class AlertDialogBuilder {
        public final Context context;
        public String title;
        public String message;
        public String positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public String negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public boolean cancelable = true;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
            // A null title and an empty title both leave the dialog without a title.
            if (title != null && !title.isEmpty()) {
                builder.setTitle(title);
            }
            // The message is set even when it is null.
            builder.setMessage(message);
            if (positiveText != null && !positiveText.isEmpty()) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (negativeText != null && !negativeText.isEmpty()) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
            // Each call builds and shows a new dialog, so calling show twice shows two dialogs.
            return builder.show();
        }
    }
}
