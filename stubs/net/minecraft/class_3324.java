// Stand-in for Minecraft's PlayerManager: the online players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    final List<class_3222> players = new ArrayList<>();

    /** The online player of that name, ignoring case, or null. */
    public class_3222 method_14566(String name) {
        return players.stream().filter(p -> p.method_5820().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** The online players. */
    public List<class_3222> method_14571() { return players; }

    /** The online player with that UUID, or null. */
    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }
}
