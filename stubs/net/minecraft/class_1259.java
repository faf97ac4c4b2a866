// Stand-in for Minecraft's BossBar: a titled progress bar with a colour and a style.
package net.minecraft;

/**
 * Minecraft has seven colours, five styles; fewer here.
 */
public abstract class class_1259 {
    protected class_2561 name;
    protected float percent;
    protected class_1260 color;
    protected final class_1261 style;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    /** Bar colours. */
    public enum class_1260 {
        /** Pink, the default. */
        field_5786,
        /** Blue. */
        field_5780,
        /** Red. */
        field_5784,
        /** Green. */
        field_5785
    }

    /** Bar styles. */
    public enum class_1261 {
        /** One continuous bar. */
        field_5795
    }

    @Override public String toString() { return name.getString() + " " + Math.round(percent * 100) + "% " + color.name(); }
}
