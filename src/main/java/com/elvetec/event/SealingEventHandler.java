/*
 * On each server-side player tick, pulls the player's attributes down to the caps stored in their
 * sealing data while an active sealing charm is in the inventory, on the cursor, or in Curios
 * slots when that mod is loaded. Each capped attribute gets one transient multiplying modifier
 * with a fixed id per attribute. With no active charm, or an empty cap map, these modifiers are
 * removed from every registered attribute the player has.
 */
package com.elvetec.event;

import com.elvetec.ModAttachments;
import com.elvetec.compat.CuriosCompat;
import com.elvetec.data.PlayerSealingData;
import com.elvetec.item.ElveTecItem;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "elvetec", bus = EventBusSubscriber.Bus.GAME)
public class SealingEventHandler {

    /**
     * Gives one fixed modifier id per attribute, so removing and re-adding replaces it rather than
     * stacking. For example, minecraft:generic.armor becomes
     * elvetec:seal_minecraft_generic.armor.
     */
    private static ResourceLocation modifierIdFor(ResourceLocation attrId) {
        String safe = attrId.toString().replace(':', '_').replace('/', '_');
        return ResourceLocation.fromNamespaceAndPath("elvetec", "seal_" + safe);
    }

    @SubscribeEvent
    public static void onPlayerTickPost(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Modifiers are only managed on the server, so client ticks return straight away.
        if (player.level().isClientSide()) return;

        boolean charmActive = isCharmActiveAnywhere(player);
        if (charmActive) {
            PlayerSealingData data = player.getData(ModAttachments.SEALING_DATA);
            Map<ResourceLocation, Double> caps = data.getCaps();
            if (!caps.isEmpty()) {
                // Caps removed since the last tick must lose their modifiers too.
                removeAllSealingModifiers(player);
                applyAttributeCaps(player, caps);
                return;
            }
        }

        // Reached when no charm is active or no caps are set, clearing any seal modifiers left
        // from earlier ticks.
        removeAllSealingModifiers(player);
    }

    private static boolean isCharmActiveAnywhere(Player player) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (isActiveSealingCharm(player.getInventory().getItem(i))) return true;
        }
        // The stack held on the cursor while a menu is open is not in any inventory slot, so it is
        // checked on its own.
        if (isActiveSealingCharm(player.containerMenu.getCarried())) return true;
        if (ModList.get().isLoaded("curios")) {
            try {
                // Any exception from the Curios lookup is swallowed and treated as no charm found
                // there.
                return CuriosCompat.isCharmActiveInCurios(player);
            } catch (Exception ignored) {}
        }
        return false;
    }

    private static boolean isActiveSealingCharm(ItemStack stack) {
        return !stack.isEmpty() && stack.getItem() instanceof ElveTecItem
                && ElveTecItem.isActive(stack);
    }

    private static void applyAttributeCaps(Player player, Map<ResourceLocation, Double> caps) {
        for (Map.Entry<ResourceLocation, Double> entry : caps.entrySet()) {
            ResourceLocation attrId = entry.getKey();
            double capValue = entry.getValue();

            Optional<Holder.Reference<Attribute>> attrHolder =
                    BuiltInRegistries.ATTRIBUTE.getHolder(attrId);
            if (attrHolder.isEmpty()) continue;

            AttributeInstance instance = player.getAttribute(attrHolder.get());
            if (instance == null) continue;

            ResourceLocation modifierId = modifierIdFor(attrId);
            // Removed before reading the value, so the cap is measured against the unsealed value
            // and not one already scaled by last tick's modifier.
            instance.removeModifier(modifierId);

            double trueValue = instance.getValue();
            if (trueValue > capValue && capValue > 0) {
                // ADD_MULTIPLIED_TOTAL multiplies the final value by (1 + amount), so cap/true - 1
                // lands on the cap; e.g. a true value of 40 and a cap of 20 give -0.5, and 40 ×
                // 0.5 = 20. Values at or below the cap get no modifier.
                double amount = (capValue / trueValue) - 1.0;
                instance.addTransientModifier(new AttributeModifier(
                        modifierId, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            }
        }
    }

    private static void removeAllSealingModifiers(Player player) {
        // Walks the whole attribute registry, not the cap map, because an attribute whose cap was
        // deleted no longer appears in the map; attributes the player lacks are skipped.
        for (Holder.Reference<Attribute> holder : BuiltInRegistries.ATTRIBUTE.holders().toList()) {
            AttributeInstance instance = player.getAttribute(holder);
            if (instance == null) continue;
            instance.removeModifier(modifierIdFor(holder.key().location()));
        }
    }
}
