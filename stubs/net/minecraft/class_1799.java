// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft;

public final class class_1799 {
    /** The empty stack. */
    public static final class_1799 field_8037 = new class_1799(null, 0);

    /**
     * Returned as is even when empty. Minecraft's stack gives air then.
     */
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** Whether nothing is in it. */
    public boolean method_7960() { return item == null || count <= 0; }

    /** The item. */
    public class_1792 method_7909() { return item; }

    /** Whether it holds the item. */
    public boolean method_31574(class_1792 item) { return !method_7960() && this.item == item; }

    /** The count. */
    public int method_7947() { return count; }

    /** The most a stack of this item holds. */
    public int method_7914() { return item == null ? 64 : item.getMaxCount(); }

    /** Sets the count. */
    public void method_7939(int count) { this.count = count; }

    /** Adds to the count. */
    public void method_7933(int amount) { count += amount; }

    public void decrement(int amount) { count -= amount; }

    /** A copy. */
    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count); }

    /** A copy with another count. */
    public class_1799 method_46651(int count) { return method_7960() ? field_8037 : new class_1799(item, count); }

    @Override public String toString() { return method_7960() ? "empty" : count + " " + item; }
}
