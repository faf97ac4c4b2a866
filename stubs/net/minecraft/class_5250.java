// Stand-in for Minecraft's MutableText: a content string with a style and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String content) {
        this.content = content;
    }

    /** Appends a sibling. */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** Sets the style. */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /** Changes the style. */
    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        return method_10862(styleUpdater.apply(style));
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(content);
        for (class_2561 sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    @Override
    public String toDisplayString() {
        StringBuilder sb = new StringBuilder(content);
        // Minecraft's text has no toDisplayString; this stub's version shows only a show-text
        // hover and leaves out the colour.
        if (style.hoverEvent() instanceof class_2568.class_10613 showText) sb.append(" {hover: ").append(showText.value().getString()).append("}");
        for (class_2561 sibling : siblings) sb.append(sibling.toDisplayString());
        return sb.toString();
    }
}
