package app.core;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.AppNotification;

import rx.Observable;
import rx.functions.Func1;

/**
 * Gives the notice to show from the server's answer: null when it has no message.
 */
public final class AppNotificationFunc implements Func1<AppNotification, Observable<AppNotification>> {

    private final WelcomePageActivity activity;

    public AppNotificationFunc(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<AppNotification> call(AppNotification notification) {
        boolean hasMessage = notification != null && notification.Message != null && !notification.Message.isEmpty();
        return Observable.just(hasMessage ? notification : null);
    }
}
