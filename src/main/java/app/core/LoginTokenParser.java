package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Reads the token that a third-party login hands back through its auth page's URL, URL-encoded.
 */
final class LoginTokenParser {

    private LoginTokenParser() {
    }

    static String parse(String token) {
        try {
            return URLDecoder.decode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
