// Stand-in for DataFixerUpper's Codec: encodes values to plain Java data and decodes them back.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Encodes to and parses from plain Java objects and maps, with no DynamicOps argument as
 * DataFixerUpper's Codec takes.
 */
public interface Codec<A> {
    Codec<Integer> INT = primitive(Number.class, "number", Number::intValue);
    Codec<Long> LONG = primitive(Number.class, "number", Number::longValue);
    Codec<Double> DOUBLE = primitive(Number.class, "number", Number::doubleValue);

    DataResult<Object> encodeStart(A input);

    DataResult<A> parse(Object input);

    default MapCodec<A> fieldOf(String name) {
        return field(name, map -> DataResult.error(() -> "No key " + name + " in " + map));
    }

    /**
     * The field is written even when it equals the default; DataFixerUpper's optionalFieldOf
     * leaves out a value equal to its default when encoding.
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return field(name, map -> DataResult.success(defaultValue));
    }

    static <A> Codec<A> unit(A value) {
        return of(input -> DataResult.success(new LinkedHashMap<String, Object>()), data -> DataResult.success(value));
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<K, V> entry : map.entrySet()) {
                DataResult<Object> key = keyCodec.encodeStart(entry.getKey());
                DataResult<Object> value = valueCodec.encodeStart(entry.getValue());
                Optional<String> error = key.error().or(value::error);
                if (error.isPresent()) return DataResult.error(() -> "Entry " + entry.getKey() + ": " + error.get());
                if (!(key.getOrThrow() instanceof String name)) return DataResult.error(() -> "Map key is not a string: " + key.getOrThrow());
                if (out.containsKey(name)) return DataResult.error(() -> "Duplicate map key: " + name);
                out.put(name, value.getOrThrow());
            }
            return DataResult.success(out);
        }, data -> {
            if (!(data instanceof Map<?, ?> in)) return DataResult.error(() -> "Not a map: " + data);
            Map<K, V> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : in.entrySet()) {
                DataResult<K> key = keyCodec.parse(entry.getKey());
                DataResult<V> value = valueCodec.parse(entry.getValue());
                Optional<String> error = key.error().or(value::error);
                if (error.isPresent()) return DataResult.error(() -> "Entry " + entry.getKey() + ": " + error.get());
                out.put(key.getOrThrow(), value.getOrThrow());
            }
            return DataResult.success(out);
        });
    }

    private MapCodec<A> field(String name, Function<Map<String, Object>, DataResult<A>> missing) {
        return new MapCodec<>() {
            @Override
            public DataResult<Map<String, Object>> encode(A input, Map<String, Object> out) {
                return Codec.this.encodeStart(input).map(value -> {
                    out.put(name, value);
                    return out;
                });
            }

            @Override
            public DataResult<A> decode(Map<String, Object> map) {
                if (!map.containsKey(name)) return missing.apply(map);
                DataResult<A> result = Codec.this.parse(map.get(name));
                return result.isSuccess() ? result : DataResult.error(() -> name + ": " + result.error().get());
            }
        };
    }

    private static <T, A> Codec<A> primitive(Class<T> type, String what, Function<T, A> convert) {
        return of(input -> input == null ? DataResult.error(() -> "Cannot encode null " + what) : DataResult.success(input),
                data -> type.isInstance(data) ? DataResult.success(convert.apply(type.cast(data)))
                        : DataResult.error(() -> "Not a " + what + ": " + data));
    }

    private static <A> Codec<A> of(Function<A, DataResult<Object>> encoder, Function<Object, DataResult<A>> decoder) {
        return new Codec<>() {
            @Override
            public DataResult<Object> encodeStart(A input) {
                return encoder.apply(input);
            }

            @Override
            public DataResult<A> parse(Object input) {
                return decoder.apply(input);
            }
        };
    }
}
