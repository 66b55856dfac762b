/*
 * Reacts to a tap on the banner's branding button: it logs an analytics event, rebuilds a URL from
 * the static byte table and passes it to NavigatorBanner.navigateTo, unless the URL comes out
 * empty.
 */
package app.core;

import android.view.View;

final class BrandingButtonClickListener
        implements View.OnClickListener {

    private NavigatorBanner banner;

    private static final byte[] encodedBytes =
            {61, -97, -72, -39, -12, 0, 4, -3, 57, 11, 0, -72,
                    0, 0, 73, -56, 5, -2, -2, 3, -13, 0, 4, 61, -53, -12,
                    2, 62, -26, 2, 1, 24, -31, 8, -9};
    private static int decodeState = 0;

    BrandingButtonClickListener(NavigatorBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.trackEvent("ui_action", "branding",
                "\u54c1\u724c\u8b58\u5225\u9023\u7d50_\u53f3");
        // The seed is read from the table itself, and decodeString derives its start index, start
        // value and output length from that seed.
        String url = decodeString(encodedBytes[5]).intern();
        if (url.isEmpty())
            return;
        NavigatorBanner.navigateTo(this.banner, url);
    }

    // Rebuilds the string by subtracting the encoded deltas from a running value.
    private static String decodeString(byte seed) {
        // For a given seed, index starts at 3 - 4*seed, value starts at 104 - 3*seed, and the
        // output holds 3*seed + 32 bytes. Each pass writes one byte, then reads the next delta.
        int index = 3 - (seed * 4);
        int length = 0;
        int value = 104 - (seed * 3);
        byte[] output = new byte[(seed * 3) + 32];
        int last = output.length - 1;
        byte[] data = encodedBytes;
        while (true) {
            output[length] = (byte) value;
            if (length == last) {
                break;
            }
            index++;
            byte delta = data[index];
            length++;
            value -= delta;
        }
        // The hibyte constructor turns each byte into a char from 0 to 255, so no charset is
        // involved.
        return new String(output, 0);
    }
}
