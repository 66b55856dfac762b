/*
 * Finds where a link redirects and posts the outcome as a FanPageRedirectEvent on the event bus.
 * run makes one request without following redirects and takes the Location header. It falls back
 * to the original url when the request fails, when RedirectHandler does not judge the target
 * external, when the target is a market details link, or when the url contains both a decoded
 * constant and the app's URL keyword.
 */
package app.core;

import com.torlanix.event.FanPageRedirectEvent;

import java.net.HttpURLConnection;
import java.net.URL;

final class RedirectResolveTask implements Runnable {
    private String url;

    private RedirectHandler resolver;

    RedirectResolveTask(RedirectHandler resolver, String url) {
        this.resolver = resolver;
        this.url = url;
    }

    @Override
    public final void run() {
        String result;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // With redirect following off, the 3xx response is kept, so Location names the first
            // hop rather than the final page.
            conn.setInstanceFollowRedirects(false);
            result = conn.getHeaderField("Location");
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, a malformed url included, falls back to the unresolved url.
            result = url;
        }

        if (!RedirectHandler.isExternal(result)) {
            result = url;
        }

        if (result.toLowerCase().startsWith("market://details?id=")) {
            result = url;
        }

        boolean empty = url == null;
        if (!empty) {
            if (url.contains(decodeRedirectConstant(0, (byte) 0, -1).intern()) && url.contains(AppConfig.getUrlKeyword())) {
                result = url;
            }
        }

        EventBusManager.getDefault().post(new FanPageRedirectEvent(result));
    }

    /**
     * Builds a 12-byte string. The first byte is a fixed value, and each later byte adds the next
     * key byte minus 6 to the previous one, with key indexes 3 through 13 read in order.
     */
    private static String decodeRedirectConstant(int i, byte b, int i2) {
        byte[] keyBytes = decodeKeyBytes;
        int val = 116;
        int idx = i2 + 3;
        int j = 0;
        byte[] buf = new byte[12];
        while (true) {
            idx++;
            buf[j] = (byte) val;
            if (j++ == 11) {
                return new String(buf, 0);
            }
            byte decoded = keyBytes[idx];
            decodeStepIndex = (decodeStepLimit + 15) % 128;
            val = decoded + val - 6;
        }
    }

    private static int decodeStepIndex = 0;
    private static int decodeStepLimit = 1;
    private static final byte[] decodeKeyBytes = {95, -59, -14, 9, -67, 17, -2, 66, -6, 14, -53, 59, 18, 4};
}
