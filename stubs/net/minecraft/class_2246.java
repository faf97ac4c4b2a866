// Stand-in for Minecraft's Blocks: the few blocks the stand-in world has.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248("minecraft:air");
    public static final class_2248 STONE = new class_2248("minecraft:stone");
    public static final class_2248 DIRT = new class_2248("minecraft:dirt");
    public static final class_2248 OAK_LOG = new class_2248("minecraft:oak_log", "minecraft:logs");
    public static final class_2248 OBSIDIAN = new class_2248("minecraft:obsidian");
    public static final class_2248 CHEST = new class_2248("minecraft:chest");
    public static final class_2248 TNT = new class_2248("minecraft:tnt");
    public static final class_2248 OAK_SIGN = new class_2248("minecraft:oak_sign", "minecraft:signs");
    public static final class_2248 SAND = new class_2346("minecraft:sand");
    public static final class_2248 FURNACE = new class_2363("minecraft:furnace");

    private class_2246() {}

    /**
     * An unknown id gives null in this stub, unlike Minecraft's block registry, which gives air.
     */
    public static class_2248 byId(String id) { return class_7923.field_41175.get(class_2960.method_60654(id)); }
}
