// Stand-in for Brigadier's Suggestion: one completion text.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final String text;

    public Suggestion(String text) {
        this.text = text;
    }

    public String getText() { return text; }

    /**
     * Equal by text alone; Brigadier also compares range and tooltip.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Suggestion && ((Suggestion) o).text.equals(text);
    }

    @Override
    public int hashCode() { return text.hashCode(); }
}
