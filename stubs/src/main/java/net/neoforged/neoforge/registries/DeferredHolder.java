// Stand-in for the host's DeferredHolder: a registry entry looked up once its registry is filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) {
            Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.getValue(key.registry());
            R v = registry == null ? null : registry.getValue(key.identifier());
            // An absent entry throws IllegalStateException here; the host throws
            // NullPointerException.
            if (v == null) throw new IllegalStateException("Registry entry not present: " + key);
            value = (T) v;
        }
        return value;
    }

    public Identifier getId() {
        return key.identifier();
    }
}
