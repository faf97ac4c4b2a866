// Stand-in for Minecraft's ItemPlacementContext: who places what where.
package net.minecraft;

public record class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_2338 pos) {
    /** The placing player. */
    public class_1657 method_8036() { return player; }

    /** The world. */
    public class_1937 method_8045() { return player.method_73183(); }

    /** Where the block goes. */
    public class_2338 method_8037() { return pos; }
}
