// Stand-in for Minecraft's Block: a registered block with its tags and its one state.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    private final Set<class_2960> tags;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String id, String... tags) {
        this.tags = Set.of(java.util.Arrays.stream(tags).map(class_2960::method_60654).toArray(class_2960[]::new));
        // Registers itself, unlike Minecraft's blocks.
        class_7923.field_41175.register(class_2960.method_60654(id), this);
    }

    public class_2680 getDefaultState() { return defaultState; }

    boolean isIn(class_2960 tag) { return tags.contains(tag); }

    @Override public String toString() { return String.valueOf(class_7923.field_41175.method_10221(this)); }
}
