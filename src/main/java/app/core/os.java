package app.core;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Makes request bodies.
 */
final class os {

    private os() {
    }

    static RequestBody create(MediaType type, String content) {
        return RequestBody.create(type, content);
    }
}
