// Stand-in for Minecraft's ScoreHolder: whatever a scoreboard score belongs to, known by name.
package net.minecraft;

public interface class_9015 {
    /** The name scores are kept under. */
    String method_5820();

    /** A holder for a plain name. */
    static class_9015 method_55422(String name) { return () -> name; }
}
