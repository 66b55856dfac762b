package app.core;

import android.content.DialogInterface;

/**
 * The dialog's positive button: goes to the home screen.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {

    private final BirthdayGiftClickListener owner;

    PositiveClickListener(BirthdayGiftClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PageRouter.openHome(owner.itemHolder.activity);
    }
}
