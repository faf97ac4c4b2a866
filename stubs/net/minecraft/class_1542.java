// Stand-in for Minecraft's ItemEntity: a dropped stack; on its next tick it reaches the nearest player, unless emptied.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(null, world);
        setPos(x, y, z);
        this.stack = stack;
    }

    /** The stack it carries. */
    public class_1799 method_6983() { return stack; }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1657 player = method_73183().nearestPlayer(this);
        // The player can be at any distance here. Minecraft needs a touch after a pickup delay.
        if (player != null && !stack.method_7960()) player.giveItem(stack.method_7972());
        discard();
    }
}
