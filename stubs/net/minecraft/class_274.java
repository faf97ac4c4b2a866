// Stand-in for Minecraft's ScoreboardCriterion.
package net.minecraft;

public final class class_274 {
    /** Scores set only by commands and mods. */
    public static final class_274 field_1468 = new class_274();

    private class_274() {}

    /** How scores are shown. */
    public enum class_275 {
        /** As whole numbers. */
        field_1472
    }
}
