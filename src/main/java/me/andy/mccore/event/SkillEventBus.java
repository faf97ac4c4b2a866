/*
 * Static registry mapping each event class to its handlers, filled by register and read by
 * dispatch.
 */
package me.andy.mccore.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.andy.mccore.Mccore;

public final class SkillEventBus {
    private static final Map<Class<? extends SkillEvent>, List<SkillEventHandler<?>>> HANDLERS = new HashMap<>();

    private SkillEventBus() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends SkillEvent> void register(Class<T> eventClass, SkillEventHandler<T> handler) {
        List<SkillEventHandler<?>> handlers = HANDLERS.computeIfAbsent(eventClass, k -> new ArrayList<>());
        handlers.add(handler);

        Mccore.LOGGER.debug("Registered handler for: {}", eventClass.getSimpleName());
    }

    public static <T extends SkillEvent> void dispatch(T event) {
        // Lookup uses the event's exact runtime class, so a handler registered for SkillEvent or
        // another superclass is not called for subclass events.
        List<SkillEventHandler<?>> handlers = HANDLERS.get(event.getClass());
        if (handlers == null || handlers.isEmpty()) return;

        // Handlers run in registration order, and a handler registered twice runs twice.
        for (SkillEventHandler<?> handler : handlers) {
            try {
                //noinspection unchecked,rawtypes
                ((SkillEventHandler) handler).handle(event);
            } catch (Exception e) {
                // A handler's exception is logged and the loop goes on, so later handlers still
                // run.
                Mccore.LOGGER.error("Failed to dispatch event: {}", event.getClass().getSimpleName(), e);
            }
        }
    }

}
