/*
 * Serializes a value with a Gson TypeAdapter into an in-memory Okio buffer and wraps the written
 * bytes as a UTF-8 JSON RequestBody for Retrofit.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

/**
 * Writes a value as a UTF-8 JSON request body using the given Gson type adapter.
 */
final class JsonBodyConverter<T> implements Converter {

    private static final MediaType MEDIA_TYPE
            = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    JsonBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public final Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        // The UTF-8 writer sits over the buffer's stream, so the adapter's output lands in memory
        // as encoded bytes.
        OutputStreamWriter w = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonWriter writer = gson.newJsonWriter(w);
        adapter.write(writer, (T) value);
        // Closing the JsonWriter flushes the UTF-8 writer into the buffer, which must happen
        // before the bytes are read.
        writer.close();
        // readByteString drains the whole buffer into the body's content.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
