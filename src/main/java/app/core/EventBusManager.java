/*
 * Wraps one EventBus as the app's default. If install has not run, getDefault lazily makes a plain
 * EventBus. install, reached through builder().install(), replaces the default, and subscribers
 * registered on the old bus stay there, so install has to run before any register. Both methods
 * are synchronized on the class.
 */
package app.core;

import de.greenrobot.event.EventBus;

/**
 * The app's default event bus, over greenrobot's EventBus.
 */
public final class EventBusManager {

    private static EventBusManager defaultBus;

    private final EventBus bus;

    private EventBusManager(EventBus bus) {
        this.bus = bus;
    }

    public static EventBusConfig builder() {
        return new EventBusConfig();
    }

    static synchronized void install(EventBus bus) {
        defaultBus = new EventBusManager(bus);
    }

    public static synchronized EventBusManager getDefault() {
        if (defaultBus == null) {
            defaultBus = new EventBusManager(new EventBus());
        }
        return defaultBus;
    }

    /** A sticky registration also receives the last sticky event of each type it handles. */
    public void register(Object subscriber, boolean sticky, int priority) {
        // A sticky registration also delivers the last sticky events at once. The priority is
        // passed through to the bus unchanged.
        if (sticky) {
            bus.registerSticky(subscriber, priority);
        } else {
            bus.register(subscriber, priority);
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void postSticky(Object event) {
        bus.postSticky(event);
    }

    /**
     * Returns whether the bus held that exact event as sticky and removed it.
     */
    public boolean removeStickyEvent(Object event) {
        return bus.removeStickyEvent(event);
    }
}
