/*
 * Dialog button listener that only dismisses the dialog. The stored CouponDialogFragment is never
 * read by onClick.
 */
package app.core;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener
{


    private CouponDialogFragment dialogOwner;


    DismissClickListener(final CouponDialogFragment dialogOwner)
    {
        this.dialogOwner = dialogOwner;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
    }
}
