// Stand-in for Minecraft's ServerPlayNetworkHandler: a player's connection.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    class_3244(class_3222 player) { this.player = player; }

    /** The connected player. */
    public class_3222 method_32311() { return player; }
}
