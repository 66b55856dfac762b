package app.core;

import okhttp3.RequestBody;

/**
 * Makes request bodies from bytes.
 */
final class RequestPayload {

    private RequestPayload() {
    }

    static RequestBody create(ContentType type, ByteSequence content) {
        return RequestBody.create(type.mediaType, content.bytes);
    }
}
