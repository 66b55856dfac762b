/*
 * Registered as a Retrofit converter factory, it claims only parameters declared exactly as String
 * and sends them as UTF-8 plain text. Returning null leaves every other type to later factories.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Sends String request bodies as plain text.
 */
final class StringBodyFactory extends Converter.Factory {

    static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return type == String.class ? new StringBodyConverter(this) : null;
    }
}
