// Stand-in for Minecraft's Items: the few items the stand-in game has.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 DIRT = new class_1747(class_2246.DIRT);
    public static final class_1792 OAK_LOG = new class_1747(class_2246.OAK_LOG);
    public static final class_1792 CHEST = new class_1747(class_2246.CHEST);
    public static final class_1792 TNT = new class_1747(class_2246.TNT);
    public static final class_1792 OAK_SIGN = new class_1747(class_2246.OAK_SIGN);
    public static final class_1792 SAND = new class_1747(class_2246.SAND);
    public static final class_1792 FURNACE = new class_1747(class_2246.FURNACE);
    public static final class_1792 COAL = new class_1792("minecraft:coal", 64);
    public static final class_1792 RAW_IRON = new class_1792("minecraft:raw_iron", 64);
    public static final class_1792 IRON_INGOT = new class_1792("minecraft:iron_ingot", 64);
    public static final class_1792 COD = new class_1792("minecraft:cod", 64);
    /**
     * Oak planks place no block in this stub, unlike Minecraft, where they are a block item.
     */
    public static final class_1792 OAK_PLANKS = new class_1792("minecraft:oak_planks", 64);
    public static final class_1792 FISHING_ROD = new class_1792("minecraft:fishing_rod", 1);

    private class_1802() {}
}
