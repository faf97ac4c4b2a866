// Stand-in for Minecraft's CraftingResultSlot: taking its stack uses up the crafting ingredients.
package net.minecraft;

public class class_1734 {
    private final class_1799 ingredients;

    public class_1734(class_1799 ingredients) { this.ingredients = ingredients; }

    /** A player takes the crafted stack. */
    public void method_7667(class_1657 player, class_1799 stack) {
        // One ingredient is used, and the player and stack are ignored.
        ingredients.decrement(1);
    }
}
