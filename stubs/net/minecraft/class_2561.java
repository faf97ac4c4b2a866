// Stand-in for Minecraft's Text: a chat component (also a Brigadier message).
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    /** A literal text. */
    static class_5250 method_43470(String string) { return new class_5250(string); }

    /** A translatable text; the stand-in has no language files, so it shows its key. */
    static class_5250 method_43471(String key) { return new class_5250(key); }

    /** An empty text. */
    static class_5250 method_43473() { return new class_5250(""); }

    /** The plain string with each hover text shown after its part, as the console prints it. */
    String toDisplayString();
}
