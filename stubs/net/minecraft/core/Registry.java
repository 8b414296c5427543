// Stand-in for Minecraft 1.21.1's registries: ids mapped to values, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, Holder.Reference<T>> entries = new LinkedHashMap<>();

    /**
     * This registry never freezes, so registering is allowed at any time, unlike the real ones.
     */
    public void register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(id, new Holder.Reference<>(new ResourceKey<>(id), value)) != null) {
            throw new IllegalStateException("Duplicate registration of " + id);
        }
    }

    public T get(ResourceLocation id) {
        return getHolder(id).map(Holder::value).orElse(null);
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(entries.get(id));
    }

    public Stream<Holder.Reference<T>> holders() {
        return entries.values().stream();
    }
}
