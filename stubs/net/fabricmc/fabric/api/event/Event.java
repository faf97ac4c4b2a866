// Stand-in for Fabric API's Event: listeners registered in order, called through one invoker.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.function.Function;

public final class Event<T> {
    private final Class<T> type;
    private final Function<T[], T> invokerFactory;
    private T[] listeners;
    private T invoker;

    @SuppressWarnings("unchecked")
    Event(Class<T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        this.listeners = (T[]) Array.newInstance(type, 0);
        this.invoker = invokerFactory.apply(listeners);
    }

    public T invoker() { return invoker; }

    /**
     * This stub's register takes no phase, whereas Fabric API's Event also accepts a phase id and
     * phase ordering.
     */
    public synchronized void register(T listener) {
        T[] more = java.util.Arrays.copyOf(listeners, listeners.length + 1);
        more[listeners.length] = type.cast(listener);
        listeners = more;
        invoker = invokerFactory.apply(listeners);
    }
}
