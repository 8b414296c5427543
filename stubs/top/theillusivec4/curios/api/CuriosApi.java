// Stand-in for the Curios API: the curios an entity wears, offered only while the host has
// Curios loaded. equip puts a stack in one of the entity's curio slots.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, List<ItemStack>> WORN = new WeakHashMap<>();

    public static void equip(LivingEntity entity, ItemStack stack) {
        WORN.computeIfAbsent(entity, e -> new ArrayList<>()).add(stack);
    }

    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (!ModList.get().isLoaded("curios")) return Optional.empty();
        List<ItemStack> worn = WORN.getOrDefault(entity, List.of());
        return Optional.of(filter -> worn.stream().anyMatch(filter));
    }
}
