// Stand-in for DataFixerUpper's MapCodec: encodes a value as named entries of a map and decodes it back.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /** Writes the entries for input into out and returns out. */
    public abstract DataResult<Map<String, Object>> encode(A input, Map<String, Object> out);

    public abstract DataResult<A> decode(Map<String, Object> map);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }

    public Codec<A> codec() {
        return new Codec<>() {
            @Override
            public DataResult<Object> encodeStart(A input) {
                return MapCodec.this.encode(input, new LinkedHashMap<>()).map(map -> map);
            }

            @Override
            @SuppressWarnings("unchecked")
            public DataResult<A> parse(Object input) {
                if (!(input instanceof Map<?, ?> map)) return DataResult.error(() -> "Not a map: " + input);
                return MapCodec.this.decode((Map<String, Object>) map);
            }
        };
    }
}
