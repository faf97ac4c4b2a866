// Stand-in for Fabric API's AttachmentTarget: something data can be attached to (every stand-in entity is one).
package net.fabricmc.fabric.api.attachment.v1;

public interface AttachmentTarget {
    /** The attached value, or {@code value} attached and returned when nothing is attached yet. */
    <A> A getAttachedOrSet(AttachmentType<A> type, A value);
}
