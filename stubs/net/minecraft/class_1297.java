// Stand-in for Minecraft's Entity: a position in a world, removal, and Fabric attachments that save and copy on death.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public class class_1297 implements AttachmentTarget, class_9015 {
    private final class_1937 world;
    protected double x, y, z;
    protected UUID uuid = UUID.randomUUID();
    private boolean removed;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    /** The type argument is unused by the stand-in. */
    public class_1297(Object type, class_1937 world) {
        this.world = world;
    }

    /** The display name. */
    public class_2561 method_5477() { return class_2561.method_43470(getClass().getSimpleName()); }

    /** The name scores are kept under. */
    @Override public String method_5820() { return uuid.toString(); }

    /** The UUID. */
    public UUID method_5667() { return uuid; }

    /** The world it is in. */
    public class_1937 method_73183() { return world; }

    /** Whether it has been removed from its world. */
    public boolean method_31481() { return removed; }

    /** The block position it is in. */
    public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); }

    /** One tick; a plain entity does nothing on its own. */
    public void method_5773() {}

    /**
     * Names come from the Java class here, unlike Minecraft, which uses a custom name or the
     * entity type's name.
     */
    public void discard() { removed = true; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    @SuppressWarnings("unchecked")
    @Override
    public <A> A getAttachedOrSet(AttachmentType<A> type, A value) {
        return (A) attachments.computeIfAbsent(type, t -> value);
    }

    /** Writes each persistent attachment through its codec. */
    public void writeAttachments(class_2487 nbt) {
        attachments.forEach((type, value) -> { if (type.isPersistent()) nbt.put(type.identifier().toString(), encode(type, value)); });
    }

    @SuppressWarnings("unchecked")
    private static <A> Object encode(AttachmentType<A> type, Object value) { return type.persistenceCodec().encodeStart((A) value).getOrThrow(); }

    /** Reads back the attachments writeAttachments wrote. */
    public void readAttachments(class_2487 nbt) {
        nbt.values().forEach((key, data) -> {
            AttachmentType<?> type = AttachmentRegistry.get(class_2960.method_60654(key));
            if (type != null && type.isPersistent()) attachments.put(type, type.persistenceCodec().parse(data).getOrThrow());
        });
    }

    /** Takes over the attachments of the entity this one replaces after a death, where their type says so. */
    public void copyAttachmentsOnDeath(class_1297 old) {
        old.attachments.forEach((type, value) -> { if (type.copyOnDeath()) attachments.put(type, value); });
    }
}
