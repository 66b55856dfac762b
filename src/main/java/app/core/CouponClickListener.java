/*
 * Handles a tap on a coupon-linked item. It logs an analytics event, parses the item's source id
 * and routes by source type. A "Coupon" source opens the coupon page through PageRouter. A source
 * equal to a decoded constant opens a content redirect screen with the id in a bundle. Any other
 * type shows a dialog whose two buttons get listeners built around this one.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class CouponClickListener implements View.OnClickListener {
    final ViewHolderBase holder;

    CouponClickListener(ViewHolderBase viewHolderBase) {
        holder = viewHolderBase;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.trackEvent(
                holder.activity.getString(R.string.dialog_open_redirect_message),
                holder.activity.getString(R.string.ga_action_source_click),
                holder.activity.getString(R.string.ga_biContent_coupon)
        );

        // id stays 0 when SourceId is not a whole number; the exception is caught, and the zero id
        // is still passed on to the next screen.
        int id = 0;
        try {
            id = Integer.valueOf(holder.item.Data.SourceId);
        } catch (NumberFormatException e) {
            new StringBuilder("NumberFormatException ").append(e);
        }

        if (!holder.item.Data.SourceType.equals("Coupon")) {
            if (holder.item.Data.SourceType.equals(
                    decodeCouponConstant((short) 0, 0, (byte) 0).intern())) {
                FragmentActivity activity = holder.activity;
                Bundle bundle = new Bundle();
                // The bundle carries the parsed id, with the shopping-cart flag set to false.
                bundle.putInt("bundle.id", id);
                bundle.putBoolean("bundle.isshoppingcart", false);
                RouterIntentBuilder redirect = new RouterIntentBuilder();
                redirect.targetClass = ContentRedirectActivity.class;
                redirect.action = "com.torlanix.CONTENT_REDIRECT";
                redirect.enterAnim = R.anim.redirect_enter;
                redirect.exitAnim = R.anim.redirect_exit;
                redirect.extras = bundle;
                redirect.start(activity);
                return;
            }
            MessageDialog.AlertDialogBuilder builder = new MessageDialog.AlertDialogBuilder(holder.activity);
            builder.title = builder.context.getString(R.string.coupon_goto_trend_new_iro);
            DialogPositiveListener trendListener = new DialogPositiveListener(this);
            builder.positiveText = builder.context.getString(R.string.coupon_goto_trend_new_designedby);
            builder.positiveListener = trendListener;
            DialogNegativeListener cancelListener = new DialogNegativeListener(this);
            builder.negativeText = builder.context.getString(R.string.coupon_goto_trend_new_ago);
            builder.negativeListener = cancelListener;
            // With cancelable off, the dialog can only be dismissed through one of its two
            // buttons.
            builder.cancelable = false;
            builder.show();
            return;
        }

        FragmentActivity activity = holder.activity;
        PageRouter.couponContent(id, true, false).start(activity);
    }

    /**
     * Builds a 7-byte string. The first byte is the starting value, and each later byte is the
     * previous one minus the next key byte plus 19, with key bytes read from index 4 on. new
     * String(bytes, 0) turns each byte into a char with a zero high byte.
     */
    private static String decodeCouponConstant(short s, int i, byte b) {
        byte[] key = decodeKey;
        int acc = 69;
        byte[] result = new byte[7];
        int idx = -1;
        int cursor = 4;
        while (true) {
            result[++idx] = (byte) acc;
            if (idx == 6) {
                return new String(result, 0);
            }
            byte k = key[cursor];
            decodeStep = (decodeIndex + 103) % 128;
            cursor++;
            acc = -k + acc + 19;
            decodeIndex = (decodeStep + 51) % 128;
        }
    }

    private static int decodeIndex = 0;
    private static int decodeStep = 1;
    /**
     * Only indexes 4 through 9 are read, one for each byte after the first.
     */
    private static final byte[] decodeKey = {21, 60, -21, 54, 21, -25, 13, 24, 20, 20};
}
