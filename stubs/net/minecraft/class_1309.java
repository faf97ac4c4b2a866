// Stand-in for Minecraft's LivingEntity: an entity with health that can be damaged (used as a plain mob too).
package net.minecraft;

public class class_1309 extends class_1297 {
    private float health = 20.0f;

    public class_1309(class_1937 world) {
        super(null, world);
    }

    /** Takes damage from a source; false when it is already dead. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_31481() || health <= 0) return false;
        // The full amount is taken here. Minecraft first reduces it by armor and effects.
        health -= amount;
        return true;
    }
}
