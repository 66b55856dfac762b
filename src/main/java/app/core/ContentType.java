package app.core;

import okhttp3.MediaType;

/**
 * The media type of a request body.
 */
final class ContentType {

    final MediaType mediaType;

    private ContentType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    static ContentType parse(String value) {
        return new ContentType(MediaType.get(value));
    }
}
