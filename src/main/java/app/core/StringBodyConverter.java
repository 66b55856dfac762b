/*
 * Turns a String request parameter into a request body typed with StringBodyFactory's shared
 * plain-text media type.
 */
package app.core;

import java.io.IOException;

import okhttp3.RequestBody;
import retrofit2.Converter;

final class StringBodyConverter implements Converter<String, Object> {

	private StringBodyFactory factory;

	StringBodyConverter(StringBodyFactory bodyFactory) {
		this.factory = bodyFactory;
	}

	/**
	 * The text is encoded in that media type's UTF-8 charset.
	 */
	@Override
	public final Object convert(String value) throws IOException {
		// Each string body gets the static StringBodyFactory.MEDIA_TYPE.
		return RequestBody.create(StringBodyFactory.MEDIA_TYPE, value);
	}
}
