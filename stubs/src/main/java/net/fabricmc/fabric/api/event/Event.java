package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Fabric API's event: the listeners registered, in order. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        // Listeners are only kept here; Fabric's Event calls them through its invoker.
        listeners.add(listener);
    }

    public List<T> listeners() {
        return listeners;
    }
}
