// Stand-in for Minecraft 1.21.1's BuiltInRegistries: the item and menu registries, and the
// attribute registry holding each vanilla attribute that the sealing menu lists.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    /**
     * Some real attributes, such as generic.scale and generic.follow_range, are not registered
     * here.
     */
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>();
    /**
     * Items and menu types start empty here, unlike the real registries, which hold every vanilla
     * one.
     */
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<MenuType<?>> MENU = new Registry<>();

    static {
        // Each attribute's path and vanilla default value.
        String vanilla = "generic.max_health=20 generic.max_absorption=0 generic.armor=0"
                + " generic.armor_toughness=0 generic.knockback_resistance=0 generic.oxygen_bonus=0"
                + " generic.attack_damage=2 generic.attack_speed=4 generic.attack_knockback=0"
                + " player.sweeping_damage_ratio=0 generic.step_height=0.6 generic.jump_strength=0.42"
                + " generic.movement_speed=0.7 generic.water_movement_efficiency=0 generic.flying_speed=0.4"
                + " player.sneaking_speed=0.3 generic.movement_efficiency=0 generic.safe_fall_distance=3"
                + " generic.fall_damage_multiplier=1 generic.gravity=0.08 player.submerged_mining_speed=0.2"
                + " generic.luck=0 player.block_interaction_range=4.5 player.entity_interaction_range=3"
                + " player.block_break_speed=1 player.mining_efficiency=0";
        for (String entry : vanilla.split(" ")) {
            String[] pathAndDefault = entry.split("=");
            ATTRIBUTE.register(ResourceLocation.fromNamespaceAndPath("minecraft", pathAndDefault[0]),
                    new Attribute("attribute.name." + pathAndDefault[0], Double.parseDouble(pathAndDefault[1])));
        }
    }
}
