// Stand-in for NeoForge's DeferredRegister: keeps each entry's supplier and registers them all when
// the registry event fires on the bus it was given.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
        // A repeated name silently replaces the earlier supplier here, whereas NeoForge throws on
        // a duplicate name.
        entries.put(id, supplier);
        return createHolder(registry, id);
    }

    protected <I extends T> DeferredHolder<T, I> createHolder(Registry<T> registry, ResourceLocation id) {
        return new DeferredHolder<>(registry, id);
    }

    public void register(IEventBus bus) {
        // Each call adds another listener, whereas NeoForge throws when a register is attached to
        // a second bus.
        bus.addListener(RegisterEvent.class, event -> entries.forEach((id, supplier) -> registry.register(id, supplier.get())));
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(BuiltInRegistries.ITEM, namespace);
        }

        @Override
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
            return (DeferredItem<I>) super.<I>register(name, supplier);
        }

        @Override
        protected <I extends Item> DeferredItem<I> createHolder(Registry<Item> registry, ResourceLocation id) {
            return new DeferredItem<>(id);
        }
    }
}
