// Stand-in for Minecraft's PistonHandler: works out which blocks a push moves, refusing a long or blocked row.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2674 {
    private final class_1937 field_12249;
    private final class_2350 field_12243;
    private final class_2338 pistonPos;
    private List<class_2338> field_12245 = new ArrayList<>();

    public class_2674(class_1937 world, class_2338 pistonPos, class_2350 direction) {
        this.field_12249 = world;
        this.pistonPos = pistonPos;
        this.field_12243 = direction;
    }

    /** Collects the row in front of the piston; false when it is longer than 12 or ends in obsidian. */
    public boolean method_11537() {
        field_12245.clear();
        class_2338 pos = pistonPos.method_10093(field_12243);
        while (!field_12249.method_8320(pos).isAir()) {
            if (field_12249.method_8320(pos).method_26204() == class_2246.OBSIDIAN || field_12245.size() == 12) return false;
            field_12245.add(pos);
            pos = pos.method_10093(field_12243);
        }
        return true;
    }

    /** The blocks the push moves, read by the move. */
    public List<class_2338> method_11541() { return field_12245; }
}
