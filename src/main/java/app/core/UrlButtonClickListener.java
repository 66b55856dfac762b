/*
 * Handles a tap on the banner's URL button. It logs an analytics event whose category, action and
 * label come from string resources, rebuilds a URL from the static byte table, and passes it to
 * NavigatorBanner.navigateTo unless it is empty.
 */
package app.core;

import android.view.View;

final class UrlButtonClickListener implements View.OnClickListener {
    private NavigatorBanner banner;

    private static final byte[] encodedBytes =
            {34, -51, -11, -8, -14, -2, 2, 52, 9, -2, -71, -5, 71, -13, 6, -62,
                    10, -10, 57, -55, -14, 0, 60, -69, 11, -3, 53, -4, -6, -2, -3, 5,
                    -20, -51, -4, 9, 4, -11, 5, 23, -31, -12, -3, 67};
    private static int decodeState, decodeCursor = 1, decodeFlag = 0;

    UrlButtonClickListener(NavigatorBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.trackEvent(this.banner.getContext().getString(R.string.category_ui_action),
                        this.banner.getContext().getString(R.string.action_url),
                        this.banner.getContext().getString(R.string.label_url_left));
        // With all shifts at zero, decoding starts at index 3 with value 104 and produces 41
        // bytes.
        String url = decodeString(0, 0, (short) 0).intern();
        if (url.isEmpty()) {
            return;
        }
        NavigatorBanner.navigateTo(this.banner, url);
    }

    // Rebuilds the string by subtracting the encoded deltas from a running value.
    private static String decodeString(int valueShift, int lengthShift, short indexShift) {
        int index = 3 - (indexShift * 3);
        int length = 41 - (lengthShift * 4);
        int position = 0;
        int value = 104 - (valueShift * 3);
        byte[] output = new byte[length];
        int last = length - 1;
        byte[] data = encodedBytes;
        while (true) {
            output[position] = (byte) value;
            if (position == last) {
                break;
            }
            position++;
            index++;
            byte delta = data[index];
            int nextCursor = decodeState + 51;
            decodeCursor = nextCursor % 128;
            // Each step subtracts the delta plus 2, whereas the branding listener's step subtracts
            // only the delta.
            value = value - delta - 2;
            int nextState = decodeCursor + 19;
            decodeState = nextState % 128;
        }
        // As in the branding listener, hibyte 0 maps each byte straight to a char from 0 to 255.
        return new String(output, 0);
    }
}
