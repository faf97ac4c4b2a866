// Stand-in for Minecraft's DamageSource: where damage comes from.
package net.minecraft;

public class class_1282 {
    private final class_1297 attacker;

    public class_1282(class_1297 attacker) { this.attacker = attacker; }

    /** The attacking entity, or null. */
    public class_1297 method_5529() { return attacker; }
}
