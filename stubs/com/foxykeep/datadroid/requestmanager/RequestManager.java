// Stand-in for DataDroid's RequestManager (com.foxykeep.datadroid, not served by any registry):
// runs the operation that the subclass gives for a request type off the main thread and
// delivers its result or error to the listener on the main thread. Results of requests with the
// memory cache enabled are kept, and an equal request is answered from them.
package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.service.RequestService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RequestManager {

    public interface RequestListener {
        void onRequestFinished(Request request, Bundle resultData);

        void onRequestConnectionError(Request request, int statusCode);

        void onRequestDataError(Request request);

        void onRequestCustomError(Request request, Bundle resultData);
    }

    protected final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Map<Request, Bundle> memoryCache = new HashMap<>();

    protected RequestManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The operation that does the work of a request type. */
    protected abstract RequestService.Operation getOperationForType(int requestType);

    public final void execute(final Request request, final RequestListener listener) {
        final Bundle cached;
        synchronized (memoryCache) {
            cached = memoryCache.get(request);
        }
        if (cached != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestFinished(request, cached);
                }
            });
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Runnable delivery;
                try {
                    final Bundle result = getOperationForType(request.getRequestType()).execute(context, request);
                    if (request.isMemoryCacheEnabled()) {
                        synchronized (memoryCache) {
                            memoryCache.put(request, result);
                        }
                    }
                    delivery = new Runnable() {
                        @Override
                        public void run() {
                            listener.onRequestFinished(request, result);
                        }
                    };
                } catch (final ConnectionException e) {
                    delivery = new Runnable() {
                        @Override
                        public void run() {
                            listener.onRequestConnectionError(request, e.getStatusCode());
                        }
                    };
                } catch (DataException | RuntimeException e) {
                    delivery = new Runnable() {
                        @Override
                        public void run() {
                            listener.onRequestDataError(request);
                        }
                    };
                }
                mainHandler.post(delivery);
            }
        });
    }
}
