package app.core;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the work on the IO scheduler and hands the results to the main thread.
 */
public final class SchedulerTransformer implements Observable.Transformer {

    @Override
    public Object call(Object observable) {
        return ((Observable) observable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
