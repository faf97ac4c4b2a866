// Stand-in for Minecraft's BlockEntity: extra data and behaviour of a block at a position.
package net.minecraft;

public class class_2586 {
    private final class_1937 world;
    private final class_2338 pos;

    public class_2586(class_1937 world, class_2338 pos) {
        this.world = world;
        this.pos = pos;
    }

    /** The world. */
    public class_1937 method_10997() { return world; }

    /** Marks it as changed, so its chunk is saved. */
    public void method_5431() { world.method_8500(pos).method_65063(); }

    public class_2338 getPos() { return pos; }

    public class_2487 save() { return new class_2487(); }

    public void load(class_2487 nbt) {}
}
