/*
 * Works on one shared LoadingDialog that is assigned elsewhere in the package. While it is null,
 * showing and hiding do nothing.
 */
package app.core;

/**
 * Shows and hides the current loading dialog.
 */
public final class DialogUtils {

    static LoadingDialog loading;

    private DialogUtils() {
    }

    public static void showLoading(String message) {
        if (loading != null) {
            loading.setMessage(message);
            loading.show();
        }
    }

    public static void hideLoading() {
        if (loading != null) {
            loading.hide();
        }
    }
}
