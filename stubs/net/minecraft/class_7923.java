// Stand-in for Minecraft's Registries: the registries the stand-in game fills.
package net.minecraft;

public final class class_7923 {
    /** Every block, by id. */
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> ITEM = new class_2378<>();

    private class_7923() {}
}
