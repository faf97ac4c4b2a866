/*
 * Callback type for SkillEventBus, usable as a lambda, receiving each dispatched event of its
 * class.
 */
package me.andy.mccore.event;

@FunctionalInterface
public interface SkillEventHandler<T extends SkillEvent> {
    void handle(T event);
}
