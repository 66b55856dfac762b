/*
 * Click handler for a birthday gift item. It logs an analytics event and parses the item's
 * SourceId, using 0 when parsing fails. It then routes by SourceType: "Coupon" opens coupon
 * content, and a type equal to the name built from the byte table opens ContentRedirectActivity
 * with the id and custom animations. Any other type shows a non-cancelable dialog whose buttons go
 * to PositiveClickListener and NegativeClickListener.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class BirthdayGiftClickListener implements View.OnClickListener
{


    /**
     * Source for the type name built in onClick; changing any entry changes which SourceType
     * matches the redirect branch.
     */
    final private static byte[] bytes = new byte[]{116, -122, -1, (byte)86, (byte)21, (byte)-25, (byte)13, (byte)24, (byte)20, (byte)20};

    private static int index = 1;

    final BirthdayGiftAdapter.ViewHolderBase itemHolder;

    BirthdayGiftClickListener(final BirthdayGiftAdapter.ViewHolderBase itemHolder)
    {
        this.itemHolder = itemHolder;
    }


    @Override
    public final void onClick(final View v) {
        AnalyticsTracker.trackEvent("ui_action", "member", "\u751f\u65e5\u79aebtn_\u5df2\u586b\u8cc7\u6599");
        int sourceId;

        try {
            // Integer.valueOf on a null string also throws NumberFormatException, so a missing
            // SourceId ends as 0 as well.
            sourceId = Integer.valueOf(itemHolder.item.Data.SourceId);
        } catch(NumberFormatException e) {
            new StringBuilder("NumberFormatException ")
                    .append(e);
            sourceId = 0;
        }

        // SourceType is dereferenced with equals, so it must be non-null here.
        if (itemHolder.item.Data.SourceType.equals("Coupon"))
        {
            FragmentActivity activity = itemHolder.activity;
            PageRouter.couponContent(sourceId, true, false).start(activity);
            return;
        }

        String sourceType = itemHolder.item.Data.SourceType;

        // Rebuilds the encoded type name from the byte table.
        byte seed = (byte) (bytes[2] + 1);
        int offset = (byte) bytes[2] + 4;
        int position = 0;
        byte[] table = bytes;
        // Both the length and the first value come from bytes[2], so the table alone fixes the
        // whole result.
        int length = (byte) seed * 3 + 7;
        int value = seed * 4 + 69;
        byte[] decoded = new byte[length];
        int last = length - 1;
        // Each pass writes one byte, then derives the next value from the previous one and the
        // next table entry. The loop stops right after the last slot is written.
        while (true) {
            decoded[position] = (byte) value;
            if (position == last) {
                break;
            }
            offset++;
            position++;
            value = value - table[offset] + 19;
            if ((index + 45) % 2 == 0) {}
        }

        // new String(bytes, 0) maps each byte to a char whose high byte is zero.
        if (sourceType.equals(new String(decoded, 0).intern()))
        {
            if ((index + 103) % 2 == 0) {}
            FragmentActivity activity = itemHolder.activity;
            Bundle bundle = new Bundle();
            // The id goes to the redirect screen under "bundle.id", with the shopping-cart flag
            // off.
            bundle.putInt("bundle.id", sourceId);
            bundle.putBoolean("bundle.isshoppingcart", false);
            RouterIntentBuilder route = new RouterIntentBuilder();
            route.targetClass = ContentRedirectActivity.class;
            route.action = "com.torlanix.CONTENT_REDIRECT";
            route.enterAnim = R.anim.gift_redirect_enter;
            route.exitAnim = R.anim.gift_redirect_exit;
            route.extras = bundle;
            route.start(activity);
            return;
        }

        FragmentActivity activity = itemHolder.activity;
        MessageDialog.AlertDialogBuilder alerter = new MessageDialog.AlertDialogBuilder(activity);
        alerter.title = alerter.context.getString(R.string.birthday_gift_dialog_title);
        PositiveClickListener positiveListener = new PositiveClickListener(this);
        alerter.positiveText = alerter.context.getString(R.string.dialog_ok);
        alerter.positiveListener = positiveListener;
        NegativeClickListener negativeListener = new NegativeClickListener(this);
        alerter.negativeText = alerter.context.getString(R.string.birthday_gift_dialog_cancel);
        alerter.negativeListener = negativeListener;
        // Not cancelable, so the dialog closes only through its two buttons.
        alerter.cancelable = false;
        alerter.show();
    }
}
