// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a codec for a type from map codecs for its fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * An overview does not fit in this stub's word share, so this comment only notes where the stub
 * departs from DataFixerUpper.
 */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> whole = builder.apply(new Instance<>());
        return whole.codec.codec();
    }

    private DataResult<Map<String, Object>> encodeField(O input, Map<String, Object> out) {
        return codec.encode(getter.apply(input), out);
    }

    private static <O> RecordCodecBuilder<O, O> combine(List<RecordCodecBuilder<O, ?>> fields, Function<List<Object>, O> constructor) {
        MapCodec<O> whole = new MapCodec<>() {
            @Override
            public DataResult<Map<String, Object>> encode(O input, Map<String, Object> out) {
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<Map<String, Object>> result = field.encodeField(input, out);
                    if (!result.isSuccess()) return result;
                }
                return DataResult.success(out);
            }

            @Override
            public DataResult<O> decode(Map<String, Object> map) {
                List<Object> values = new ArrayList<>();
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<?> result = field.codec.decode(map);
                    // Decoding stops at the first field that fails and reports only that error,
                    // whereas DataFixerUpper's record codec combines the errors of every failing
                    // field.
                    if (!result.isSuccess()) return DataResult.error(() -> result.error().get());
                    values.add(result.getOrThrow());
                }
                return DataResult.success(constructor.apply(values));
            }
        };
        return new RecordCodecBuilder<>(Function.identity(), whole);
    }

    /**
     * This stub's group has overloads for one and three fields only, whereas DataFixerUpper's
     * Instance has them for up to sixteen.
     */
    public static final class Instance<O> {
        private Instance() {}

        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new P1<>(t1);
        }

        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                RecordCodecBuilder<O, T3> t3) {
            return new P3<>(t1, t2, t3);
        }
    }

    public static final class P1<O, T1> {
        private final RecordCodecBuilder<O, T1> t1;

        private P1(RecordCodecBuilder<O, T1> t1) {
            this.t1 = t1;
        }

        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<T1, O> function) {
            return combine(List.of(t1), values -> function.apply((T1) values.get(0)));
        }
    }

    public static final class P3<O, T1, T2, T3> {
        private final RecordCodecBuilder<O, T1> t1;
        private final RecordCodecBuilder<O, T2> t2;
        private final RecordCodecBuilder<O, T3> t3;

        private P3(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
        }

        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<T1, T2, T3, O> function) {
            return combine(List.of(t1, t2, t3), values -> function.apply((T1) values.get(0), (T2) values.get(1), (T3) values.get(2)));
        }
    }
}
