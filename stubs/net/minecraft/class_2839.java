// Stand-in for Minecraft's ProtoChunk: a chunk being generated or read, before it is loaded.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2839 {
    final class_1923 pos;
    final Map<class_2338, class_2680> blocks = new HashMap<>();
    final Map<class_2338, class_2487> blockEntities = new HashMap<>();

    public class_2839(class_1923 pos) { this.pos = pos; }
}
