package app.core;

import okio.Buffer;

/**
 * Bytes written into memory.
 */
final class DataBuffer {

    final Buffer buffer = new Buffer();

    byte[] readByteArray() {
        return buffer.readByteArray();
    }
}
