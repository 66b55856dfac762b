/*
 * Plugs into Retrofit as a call adapter factory for service methods declared to return Observable.
 * The response type comes from the Observable's type argument, and each Call is wrapped in an
 * Observable whose subscription runs the call synchronously on the subscribing thread. A success
 * emits the body and then completes, a non-2xx response becomes an HttpException error, and a
 * network failure is passed on as its IOException.
 */
package app.core;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Lets Retrofit service methods return an Observable of the response body. Unsubscribing cancels
 * the call.
 */
final class RxCallAdapter extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other adapters for return types that are not
        // Observable.
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        // A raw Observable has no type argument, so the body is read as Object.
        final Type bodyType = returnType instanceof ParameterizedType
                ? getParameterUpperBound(0, (ParameterizedType) returnType) : Object.class;
        return new CallAdapter<Object, Observable<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Observable<Object> adapt(Call<Object> call) {
                return Observable.create(new Callback(call));
            }
        };
    }

    /** Runs a copy of the call for each subscriber. */
    static final class Callback implements Observable.OnSubscribe<Object> {
        private final Call<Object> call;

        Callback(Call<Object> call) {
            this.call = call;
        }

        @Override
        public void call(Subscriber<? super Object> subscriber) {
            // Cloning lets the same Observable be subscribed more than once, since one Call can
            // run only once.
            Call<Object> copy = call.clone();
            subscriber.add(Subscriptions.create(new CallCancelAction(this, copy)));
            try {
                Response<Object> response = copy.execute();
                // If the subscriber left while the call ran, nothing is emitted.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                if (response.isSuccessful()) {
                    subscriber.onNext(response.body());
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new HttpException(response));
                }
            } catch (IOException e) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        }
    }
}
