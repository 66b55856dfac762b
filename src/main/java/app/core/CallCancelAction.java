/*
 * Adapts a Retrofit call into an RxJava Action0, so running the action cancels the stored call.
 */
package app.core;

import retrofit2.Call;

import rx.functions.Action0;

final class CallCancelAction implements Action0 {

    private RxCallAdapter.Callback callback;
    private Call call;

    CallCancelAction(RxCallAdapter.Callback callback, Call call) {
        this.callback = callback;
        this.call = call;
    }

    @Override
    public void call() {
        call.cancel();
    }
}
