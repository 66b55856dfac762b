/*
 * Applies the app's setup to a given Retrofit builder and returns that builder for further
 * chaining.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives a Retrofit builder the app's HTTP client, body converters and Rx call adapter.
 */
public final class RetrofitFactory {

    private RetrofitFactory() {
    }

    /** A non-null extra converter factory is asked before the app's own. */
    public static Retrofit.Builder configure(Retrofit.Builder builder, DataDroidClient client,
                                             AppComponent component, Converter.Factory extra) {
        // The HTTP client and Gson both come from the component, so every API built this way
        // shares them.
        builder.client(component.okHttpClient);
        if (extra != null) {
            builder.addConverterFactory(extra);
        }
        // Retrofit asks converter factories in the order they were added and uses the first one
        // that returns a converter. JsonBodyFactory returns one for every request body it is asked
        // about. GsonConverterFactory therefore serves only what the earlier factories decline,
        // such as response bodies, which JsonBodyFactory leaves to the default null.
        return builder.addConverterFactory(new StringBodyFactory())
                .addConverterFactory(new JsonBodyFactory(component.gson))
                .addConverterFactory(GsonConverterFactory.create(component.gson))
                .addCallAdapterFactory(new RxCallAdapter());
    }

    /** Writes request bodies as JSON. */
    static final class JsonBodyFactory extends Converter.Factory {
        private final Gson gson;

        JsonBodyFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // The Gson adapter is looked up for each body type when Retrofit builds the service
            // method, not on each call.
            return new JsonBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
        }
    }
}
