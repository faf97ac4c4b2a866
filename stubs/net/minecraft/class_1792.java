// Stand-in for Minecraft's Item: a registered item with its stack size.
package net.minecraft;

public class class_1792 {
    private final int maxCount;

    public class_1792(String id, int maxCount) {
        this.maxCount = maxCount;
        // Registers itself, unlike Minecraft's items, which are registered separately.
        class_7923.ITEM.register(class_2960.method_60654(id), this);
    }

    public int getMaxCount() { return maxCount; }

    @Override public String toString() { return String.valueOf(class_7923.ITEM.method_10221(this)); }
}
