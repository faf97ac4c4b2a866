// Stand-in for Minecraft's ChunkPos: a 16x16 column's position.
package net.minecraft;

public record class_1923(int x, int z) {
    public class_1923(class_2338 pos) { this(pos.method_10263() >> 4, pos.method_10260() >> 4); }

    /** Both coordinates packed in one long. */
    public long method_8324() { return (x & 0xFFFFFFFFL) | ((z & 0xFFFFFFFFL) << 32); }
}
