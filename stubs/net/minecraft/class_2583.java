// Stand-in for Minecraft's Style: a text's colour and hover event.
package net.minecraft;

public record class_2583(class_5251 color, class_2568 hoverEvent) {
    /** The empty style. */
    public static final class_2583 field_24360 = new class_2583(null, null);

    /** With the given colour. */
    public class_2583 method_27703(class_5251 color) { return new class_2583(color, hoverEvent); }

    /** With the given hover event. */
    public class_2583 method_10949(class_2568 hoverEvent) { return new class_2583(color, hoverEvent); }
}
