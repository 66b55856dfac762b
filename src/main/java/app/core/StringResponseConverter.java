package app.core;

import java.io.IOException;

import retrofit2.Converter;

final class StringResponseConverter implements Converter<String, Object> {

	private ResponseFactory factory;

	StringResponseConverter(ResponseFactory responseFactory) {
		this.factory = responseFactory;
	}

	@Override
	public final Object convert(String value) throws IOException {
		// Each string body goes through os.create with the static ResponseFactory.responseType.
		return os.create(ResponseFactory.responseType, value);
	}
}
