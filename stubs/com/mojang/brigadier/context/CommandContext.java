// Stand-in for Brigadier's CommandContext: the source plus the argument values parsed so far.
package com.mojang.brigadier.context;

import java.lang.invoke.MethodType;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments = new LinkedHashMap<>();

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() { return source; }

    /** Records a parsed argument value under its node name (used by the dispatcher). */
    public void putArgument(String name, Object value) {
        arguments.put(name, value);
    }

    /** Returns the parsed value of {@code name}; primitive classes (int.class) are treated as their wrappers. */
    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Object value = arguments.get(name);
        @SuppressWarnings("unchecked")
        Class<V> boxed = (Class<V>) MethodType.methodType(clazz).wrap().returnType();
        if (!boxed.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as "
                    + (value == null ? "null" : value.getClass().getSimpleName()) + ", not " + clazz.getSimpleName());
        }
        return boxed.cast(value);
    }
}
