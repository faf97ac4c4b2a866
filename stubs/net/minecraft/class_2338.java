// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    /** An immutable copy; stand-in positions are never mutable, so itself. */
    public class_2338 method_10062() { return this; }

    /** One block away in the given direction. */
    public class_2338 method_10093(class_2350 direction) { return new class_2338(x + direction.dx, y + direction.dy, z + direction.dz); }

    public static class_2338 ofFloored(double x, double y, double z) { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
}
