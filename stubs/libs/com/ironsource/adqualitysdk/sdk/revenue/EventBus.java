package com.ironsource.adqualitysdk.sdk.revenue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the ad-quality SDK's event bus: keeps the registered listeners. */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object listener) {
        listeners.add(listener);
    }
}
