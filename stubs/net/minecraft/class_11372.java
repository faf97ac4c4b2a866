// Stand-in for Minecraft's WriteView: writes an object's saved data into a compound.
package net.minecraft;

public class class_11372 {
    private final class_2487 nbt;

    public class_11372(class_2487 nbt) { this.nbt = nbt; }

    /** Puts a string. */
    public void method_71469(String key, String value) { nbt.put(key, value); }

    /** Puts a boolean. */
    public void method_71472(String key, boolean value) { nbt.put(key, value); }

    public void putInt(String key, int value) { nbt.put(key, value); }
}
