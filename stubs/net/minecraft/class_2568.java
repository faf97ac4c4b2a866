// Stand-in for Minecraft's HoverEvent: what a text shows when hovered.
package net.minecraft;

public interface class_2568 {
    /** Shows a text. */
    record class_10613(class_2561 value) implements class_2568 {}
}
