/*
 * Builds the OkHttpClient and Gson that ApiOperation reaches through application.appComponent, so
 * those calls share one disk cache and the local-server rewrite.
 */
package app.core;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP client and the JSON parser that the app's requests share.
 */
public final class AppComponent {

    public final OkHttpClient okHttpClient;
    public final Gson gson = new Gson();

    public AppComponent(MainApplication application) {
        // The cache holds up to 10 * 1024 * 1024 = 10485760 bytes in an api folder under the app's
        // cache directory.
        okHttpClient = new OkHttpClient.Builder()
                .cache(new Cache(new File(application.getCacheDir(), "api"), 10 * 1024 * 1024))
                .addInterceptor(new LocalServerInterceptor())
                .build();
    }

    /** Sends every request to Config.localServer when that is set. */
    static final class LocalServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Config.localServer is read on every request, so setting or clearing it affects the
            // next call. Only the scheme, host and port are replaced; the path and query stay.
            if (Config.localServer != null) {
                HttpUrl local = HttpUrl.get(Config.localServer);
                request = request.newBuilder().url(request.url().newBuilder()
                        .scheme(local.scheme()).host(local.host()).port(local.port()).build()).build();
            }
            return chain.proceed(request);
        }
    }
}
