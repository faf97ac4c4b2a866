// Stand-in for Fabric API's AttachmentRegistry: creates attachment types and finds them again by id when data is loaded.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;

public final class AttachmentRegistry {
    private static final Map<class_2960, AttachmentType<?>> TYPES = new ConcurrentHashMap<>();

    private AttachmentRegistry() {}

    public static <A> AttachmentType<A> create(class_2960 id, Consumer<Builder<A>> consumer) {
        Builder<A> builder = new Builder<>();
        consumer.accept(builder);
        AttachmentType<A> type = new AttachmentType<>(id, builder.initializer, builder.codec, builder.copyOnDeath);
        // A repeated id silently replaces the earlier type here, while Fabric API throws on a
        // duplicate id.
        TYPES.put(id, type);
        return type;
    }

    public static AttachmentType<?> get(class_2960 id) { return TYPES.get(id); }

    public static final class Builder<A> {
        private Supplier<A> initializer;
        private Codec<A> codec;
        private boolean copyOnDeath;

        public Builder<A> initializer(Supplier<A> initializer) { this.initializer = initializer; return this; }
        public Builder<A> persistent(Codec<A> codec) { this.codec = codec; return this; }
        public Builder<A> copyOnDeath() { this.copyOnDeath = true; return this; }
    }
}
