// Stand-in for Minecraft's MathHelper.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    /** Clamps a value between min and max. */
    public static double method_15350(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
}
