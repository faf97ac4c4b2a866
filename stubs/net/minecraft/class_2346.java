// Stand-in for Minecraft's FallingBlock: a gravity block that starts to fall on its scheduled tick.
package net.minecraft;

public class class_2346 extends class_2248 {
    public class_2346(String id) {
        super(id);
    }

    /** With air below, the block becomes a falling entity. */
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Only air lets it fall. Minecraft also falls through liquids and fire.
        if (!world.method_8320(pos.method_10093(class_2350.DOWN)).isAir()) return;
        class_1540 entity = new class_1540(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, state);
        world.setBlockState(pos, class_2246.AIR.getDefaultState());
        world.method_8649(entity);
    }
}
