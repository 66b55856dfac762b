package app.core;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a message dialog with up to two buttons. With no negative listener, a cancel callback
 * runs when the negative button is pressed.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void showDialog(Context context, String title, String message,
                                  String positiveText, DialogInterface.OnClickListener positiveListener,
                                  String negativeText, DialogInterface.OnClickListener negativeListener,
                                  CancelCallback cancelCallback) {
        MessageDialog.AlertDialogBuilder builder = new MessageDialog.AlertDialogBuilder(context);
        builder.title = title;
        builder.message = message;
        builder.positiveText = positiveText;
        builder.positiveListener = positiveListener;
        builder.negativeText = negativeText;
        builder.negativeListener = negativeListener == null && cancelCallback != null
                ? new DialogCancelListener(cancelCallback) : negativeListener;
        builder.show();
    }
}
