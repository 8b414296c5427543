// Stand-in for Minecraft 1.21.1's ItemStack: an item and its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.core.component.DataComponentType;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Empty only without an item here; the real check also counts zero-size and air stacks.
     */
    public boolean isEmpty() { return item == null; }
    public Item getItem() { return item; }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> T update(DataComponentType<T> type, T defaultValue, UnaryOperator<T> updater) {
        T value = updater.apply(components.containsKey(type) ? get(type) : defaultValue);
        components.put(type, value);
        return value;
    }
}
