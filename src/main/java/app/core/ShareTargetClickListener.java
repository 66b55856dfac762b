/*
 * Handles a choice in the share dialog by its index, sending the presenter's shareText through
 * ShareHelper.
 */
package app.core;

import android.content.DialogInterface;

/**
 * Shares the presenter's store by the chosen way: LINE, SMS or e-mail.
 */
final class ShareTargetClickListener implements DialogInterface.OnClickListener {

    private final MapInfoPresenter presenter;

    ShareTargetClickListener(MapInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is LINE and 1 is SMS; every other index, 2 included, falls through to e-mail.
        if (which == 0) {
            ShareHelper.shareToLine(presenter.activity, presenter.shareText);
        } else if (which == 1) {
            ShareHelper.shareBySms(presenter.activity, presenter.shareText);
        } else {
            // The store title is passed both as the subject and as the last argument.
            String title = presenter.activity.getString(R.string.map_store_title);
            ShareHelper.shareByEmail(presenter.activity, title, presenter.shareText, title);
        }
    }
}
