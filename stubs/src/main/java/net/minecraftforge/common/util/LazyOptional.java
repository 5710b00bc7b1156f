// Stand-in for Forge 47, written for this project.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final NonNullSupplier<T> supplier;
    private T value;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    private T getValue() {
        // Caches without a lock and lets a null result through, where Forge locks and throws on
        // null.
        if (value == null && supplier != null) value = supplier.get();
        return value;
    }

    public boolean isPresent() { return supplier != null; }

    public void ifPresent(Consumer<? super T> consumer) { if (isPresent()) consumer.accept(getValue()); }

    public Optional<T> resolve() { return isPresent() ? Optional.of(getValue()) : Optional.empty(); }
}
