// Stand-in for NeoForge's DeferredHolder: the value registered under an id, once it is.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Registry<R> registry;
    private final ResourceLocation id;

    protected DeferredHolder(Registry<R> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // Looks the id up on every call, while NeoForge's DeferredHolder binds once and keeps the
        // holder.
        return (T) Objects.requireNonNull(registry.get(id), () -> id + " is not registered yet");
    }
}
