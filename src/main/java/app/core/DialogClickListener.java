package app.core;

import android.content.DialogInterface;

/**
 * A DialogInterface.OnClickListener that starts the intent created by the
 * presenter's intent provider.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {
    private MapInfoPresenter presenter;

    DialogClickListener(MapInfoPresenter mapInfoPresenter) {
        this.presenter = mapInfoPresenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Builds a fresh intent on every click and starts it from the presenter's activity. The
        // dialog and the button index are not used.
        presenter.activity.startActivity(presenter.intentProvider.createIntent());
    }
}
