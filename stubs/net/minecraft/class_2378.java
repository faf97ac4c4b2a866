// Stand-in for Minecraft's Registry: ids to entries and back.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public <V extends T> V register(class_2960 id, V entry) {
        // A repeated id overwrites here. Minecraft's registry rejects it.
        byId.put(id, entry);
        ids.put(entry, id);
        return entry;
    }

    /** The id of an entry. */
    public class_2960 method_10221(T entry) { return ids.get(entry); }

    public T get(class_2960 id) { return byId.get(id); }
}
