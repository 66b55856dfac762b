package app.core;

import de.greenrobot.event.EventBus;

/**
 * Settings of the app's default event bus; install() makes a bus with them the default.
 */
public final class EventBusConfig {

    public boolean logEnabled = true;

    public void install() {
        EventBusManager.install(EventBus.builder()
                .logSubscriberExceptions(logEnabled)
                .logNoSubscriberMessages(logEnabled)
                .build());
    }
}
