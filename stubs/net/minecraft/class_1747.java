// Stand-in for Minecraft's BlockItem: an item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block) {
        super(block.toString(), 64);
        this.block = block;
    }

    /** Places the block where the context points, if that spot is free and loaded. */
    public class_1269 method_7712(class_1750 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (!world.method_22340(pos) || !world.method_8320(pos).isAir()) return class_1269.field_5814;
        world.setBlockState(pos, block.getDefaultState());
        // The count drops in creative too, unlike Minecraft.
        context.stack().decrement(1);
        return class_1269.field_5812;
    }
}
