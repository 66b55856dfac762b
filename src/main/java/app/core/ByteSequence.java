package app.core;

import okio.ByteString;

/**
 * An unchanging run of bytes.
 */
final class ByteSequence {

    final ByteString bytes;

    ByteSequence(byte[] data) {
        bytes = ByteString.of(data);
    }
}
