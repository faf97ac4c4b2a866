// Stand-in for Minecraft's PlayerEntity: a named player with hands, an inventory, a game mode and an open screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    /** The open screen's handler. */
    public class_1703 field_7512;
    protected final String name;
    private boolean creative;
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    public final List<class_1799> inventory = new ArrayList<>();
    public class_1536 fishHook;

    public class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    @Override public String method_5820() { return name; }

    /** Whether in creative mode. */
    public boolean method_68878() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    /** The stack in a hand. */
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack; else offHand = stack;
    }

    /**
     * The stack is appended as a new entry here. Minecraft merges it into existing stacks and can
     * fail when full.
     */
    public void giveItem(class_1799 stack) { inventory.add(stack); }
}
