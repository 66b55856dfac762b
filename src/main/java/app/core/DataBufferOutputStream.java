package app.core;

import java.io.OutputStream;

/**
 * Writes into a DataBuffer.
 */
final class DataBufferOutputStream extends OutputStream {

    private final DataBuffer target;

    DataBufferOutputStream(DataBuffer target) {
        this.target = target;
    }

    @Override
    public void write(int b) {
        target.buffer.writeByte(b);
    }

    @Override
    public void write(byte[] data, int offset, int count) {
        target.buffer.write(data, offset, count);
    }
}
