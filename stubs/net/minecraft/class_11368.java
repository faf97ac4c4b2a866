// Stand-in for Minecraft's ReadView: reads an object's saved data from a compound.
package net.minecraft;

public class class_11368 {
    private final class_2487 nbt;

    public class_11368(class_2487 nbt) { this.nbt = nbt; }

    public boolean contains(String key) { return nbt.method_10545(key); }

    /** The string under the key, or the fallback. */
    public String method_71428(String key, String fallback) { return nbt.get(key) instanceof String s ? s : fallback; }

    /** The boolean under the key, or the fallback. */
    public boolean method_71433(String key, boolean fallback) { return nbt.get(key) instanceof Boolean b ? b : fallback; }

    public int getInt(String key, int fallback) { return nbt.get(key) instanceof Integer i ? i : fallback; }
}
