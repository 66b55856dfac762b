package app.core;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog of a screen; the one made last is the one DialogUtils shows and hides.
 */
public final class LoadingDialog extends ProgressDialog implements LoadingIndicator {

    public LoadingDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.loading));
        DialogUtils.loading = this;
    }
}
