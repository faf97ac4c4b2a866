// Stand-in for Minecraft's FishingBobberEntity: a cast line that can hook an entity or get a bite, and be reeled in.
package net.minecraft;

public class class_1536 extends class_1297 {
    private final class_1657 owner;
    /** Whether the bobber sits in open water, where a bite brings up a catch. */
    private boolean field_23232;
    private class_1297 hookedEntity;
    private class_1799 bite = class_1799.field_8037;

    public class_1536(class_1657 owner, class_1937 world) {
        super(null, world);
        this.owner = owner;
        setPos(owner.x, owner.y, owner.z + 3);
    }

    /** The hooked entity, or null. */
    public class_1297 method_26957() { return hookedEntity; }

    /** The player holding the line. */
    public class_1657 method_6947() { return owner; }

    /** A fish bites in open water: reeling in now brings up the catch. */
    public void bite(class_1799 loot) {
        field_23232 = true;
        bite = loot;
    }

    public void hook(class_1297 entity) { hookedEntity = entity; }

    /** Reels in: pulls a hooked entity, or brings up the catch as an item entity; returns the rod damage. */
    public int method_6957(class_1799 usedItem) {
        int damage = 0;
        if (hookedEntity != null) {
            // The hooked entity is moved straight to the owner here. Minecraft pulls it with
            // velocity instead.
            hookedEntity.setPos(owner.x, owner.y, owner.z);
            damage = 5;
        } else if (!bite.method_7960()) {
            class_1542 item = new class_1542(method_73183(), x, y, z, bite);
            method_73183().method_8649(item);
            damage = 1;
        }
        discard();
        owner.fishHook = null;
        return damage;
    }
}
