// Stand-in for Minecraft's AbstractFurnaceBlock: a furnace block; using it opens its screen.
package net.minecraft;

public class class_2363 extends class_2248 {
    public class_2363(String id) {
        super(id);
    }

    /** A player uses the block: the furnace's screen opens. */
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(world.method_8321(pos) instanceof class_2609)) return class_1269.field_5811;
        player.field_7512 = new class_1703();
        return class_1269.field_5812;
    }
}
