// Stand-in for DataFixerUpper's DataResult: either a value or an error message.
package com.mojang.serialization;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    /**
     * Errors carry no partial result here, unlike DataFixerUpper's DataResult, which can keep one
     * beside the message.
     */
    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, Objects.requireNonNull(message));
    }

    public boolean isSuccess() {
        return message == null;
    }

    public Optional<String> error() {
        return isSuccess() ? Optional.empty() : Optional.of(message.get());
    }

    public <U> DataResult<U> map(Function<? super R, ? extends U> function) {
        return isSuccess() ? success(function.apply(value)) : error(message);
    }

    public R getOrThrow() {
        if (!isSuccess()) throw new IllegalStateException(message.get());
        return value;
    }
}
