/*
 * A container menu with no slots that lists player attributes in four tabs, each entry holding the
 * attribute's value and its stored cap. On the server, buildEntries reads live attributes, and
 * writeExtraData writes that list plus the hand and charm flag. fromNetwork reads them back in the
 * same field order to build the client copy. The tab lists are fixed when the class loads, and the
 * optional mods' ids are added only if those mods are present.
 */
package com.elvetec.menu;

import com.elvetec.ModAttachments;
import com.elvetec.ModMenuTypes;
import com.elvetec.data.PlayerSealingData;
import com.elvetec.item.ElveTecItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

public class SealingMenu extends AbstractContainerMenu {

    public enum Tab { CON, STR, DEX, INT }

    /**
     * The LinkedHashMap's insertion order sets the tab order CON, STR, DEX, INT and the entry
     * order within each tab, which is the order sent to the client.
     */
    private static final Map<Tab, List<ResourceLocation>> TAB_ATTRIBUTES;

    private static ResourceLocation rl(String ns, String path) {
        return ResourceLocation.fromNamespaceAndPath(ns, path);
    }

    static {
        // Mod presence is read once in this static initialiser, and the lists are never rebuilt
        // afterwards.
        boolean hasApothic = ModList.get().isLoaded("apothic_attributes");

        Map<Tab, List<ResourceLocation>> map = new LinkedHashMap<>();

        List<ResourceLocation> con = new ArrayList<>();
        con.add(rl("minecraft", "generic.max_health"));
        con.add(rl("minecraft", "generic.max_absorption"));
        con.add(rl("minecraft", "generic.armor"));
        con.add(rl("minecraft", "generic.armor_toughness"));
        con.add(rl("minecraft", "generic.knockback_resistance"));
        con.add(rl("minecraft", "generic.oxygen_bonus"));
        if (hasApothic) {
            con.add(rl("apothic_attributes", "healing_received"));
            con.add(rl("apothic_attributes", "life_steal"));
            con.add(rl("apothic_attributes", "prot_pierce"));
            con.add(rl("apothic_attributes", "prot_shred"));
        }
        map.put(Tab.CON, con);

        List<ResourceLocation> str = new ArrayList<>();
        str.add(rl("minecraft", "generic.attack_damage"));
        str.add(rl("minecraft", "generic.attack_speed"));
        str.add(rl("minecraft", "generic.attack_knockback"));
        str.add(rl("minecraft", "player.sweeping_damage_ratio"));
        str.add(rl("minecraft", "generic.step_height"));
        str.add(rl("minecraft", "generic.jump_strength"));
        if (hasApothic) {
            str.add(rl("apothic_attributes", "crit_chance"));
            str.add(rl("apothic_attributes", "crit_damage"));
        }
        map.put(Tab.STR, str);

        List<ResourceLocation> dex = new ArrayList<>();
        dex.add(rl("minecraft", "generic.movement_speed"));
        dex.add(rl("minecraft", "generic.water_movement_efficiency"));
        dex.add(rl("minecraft", "generic.flying_speed"));
        dex.add(rl("minecraft", "player.sneaking_speed"));
        dex.add(rl("minecraft", "generic.movement_efficiency"));
        dex.add(rl("minecraft", "generic.safe_fall_distance"));
        dex.add(rl("minecraft", "generic.fall_damage_multiplier"));
        dex.add(rl("minecraft", "generic.gravity"));
        dex.add(rl("minecraft", "player.submerged_mining_speed"));
        if (hasApothic) {
            dex.add(rl("apothic_attributes", "dodge_chance"));
        }
        map.put(Tab.DEX, dex);

        List<ResourceLocation> intel = new ArrayList<>();
        intel.add(rl("minecraft", "generic.luck"));
        intel.add(rl("minecraft", "player.block_interaction_range"));
        intel.add(rl("minecraft", "player.entity_interaction_range"));
        intel.add(rl("minecraft", "player.block_break_speed"));
        intel.add(rl("minecraft", "player.mining_efficiency"));
        if (hasApothic) {
            intel.add(rl("apothic_attributes", "arrow_damage"));
            intel.add(rl("apothic_attributes", "arrow_velocity"));
            intel.add(rl("apothic_attributes", "projectile_damage"));
        }
        if (ModList.get().isLoaded("irons_spellbooks")) {
            intel.add(rl("irons_spellbooks", "max_mana"));
            intel.add(rl("irons_spellbooks", "mana_regen"));
            intel.add(rl("irons_spellbooks", "spell_power"));
            intel.add(rl("irons_spellbooks", "spell_resist"));
            intel.add(rl("irons_spellbooks", "cast_time_reduction"));
            intel.add(rl("irons_spellbooks", "cooldown_reduction"));
            intel.add(rl("irons_spellbooks", "casting_movespeed"));
            intel.add(rl("irons_spellbooks", "summon_damage"));
        }
        map.put(Tab.INT, intel);

        // Only the outer map is made read-only; the per-tab lists are not wrapped.
        TAB_ATTRIBUTES = Collections.unmodifiableMap(map);
    }

    /**
     * One menu row: the attribute id, its translation key, the player's value when the list was
     * built, and the stored cap, which is Double.MAX_VALUE when uncapped. It is a snapshot and is
     * not refreshed while the menu is open.
     */
    public record AttributeEntry(
            ResourceLocation id,
            String descriptionId,
            double currentValue,
            double capValue,
            Tab tab
    ) {}

    private final List<AttributeEntry> entries;
    private final InteractionHand hand;
    private final boolean isActive;

    // Client-side factory reading the data written by writeExtraData
    public static SealingMenu fromNetwork(int windowId, Inventory inv, FriendlyByteBuf buf) {
        // Reads must follow writeExtraData's order exactly: hand, active flag, count, then for
        // each entry the id, description key, current value, cap and tab. A single mismatch shifts
        // every field read after it.
        InteractionHand hand = buf.readEnum(InteractionHand.class);
        boolean isActive = buf.readBoolean();
        int count = buf.readInt();
        List<AttributeEntry> entries = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            ResourceLocation id   = buf.readResourceLocation();
            String descId         = buf.readUtf();
            double current        = buf.readDouble();
            double cap            = buf.readDouble();
            Tab tab               = buf.readEnum(Tab.class);
            entries.add(new AttributeEntry(id, descId, current, cap, tab));
        }
        return new SealingMenu(windowId, entries, hand, isActive);
    }

    // Server-side constructor — builds entries from player's live attributes
    public SealingMenu(int windowId, Inventory inv, Player player, InteractionHand hand) {
        super(ModMenuTypes.SEALING_MENU.get(), windowId);
        this.hand = hand;
        // The charm flag is read from the stack in the given hand when the menu opens and is not
        // updated while it stays open.
        this.isActive = ElveTecItem.isActive(player.getItemInHand(hand));
        // Built here rather than received, using the same buildEntries that writeExtraData calls,
        // so both sides start from the same player data.
        this.entries = buildEntries(player);
    }

    // Client-side internal constructor
    private SealingMenu(int windowId, List<AttributeEntry> entries,
                        InteractionHand hand, boolean isActive) {
        super(ModMenuTypes.SEALING_MENU.get(), windowId);
        this.entries = entries;
        this.hand = hand;
        this.isActive = isActive;
    }

    private static List<AttributeEntry> buildEntries(Player player) {
        PlayerSealingData data = player.getData(ModAttachments.SEALING_DATA);
        List<AttributeEntry> list = new ArrayList<>();

        for (Map.Entry<Tab, List<ResourceLocation>> tabEntry : TAB_ATTRIBUTES.entrySet()) {
            Tab tab = tabEntry.getKey();
            for (ResourceLocation id : tabEntry.getValue()) {
                Optional<Holder.Reference<Attribute>> holderOpt =
                        BuiltInRegistries.ATTRIBUTE.getHolder(id);
                // Listed ids missing from the attribute registry are skipped, so an attribute that
                // doesn't exist in the running game is left out.
                if (holderOpt.isEmpty()) continue;
                Holder<Attribute> holder = holderOpt.get();
                AttributeInstance inst = player.getAttribute(holder);
                // Attributes the player entity doesn't have are also skipped, so the list can be
                // shorter than TAB_ATTRIBUTES.
                if (inst == null) continue;
                // The cap comes from getCap, so attributes with no stored cap show
                // Double.MAX_VALUE.
                list.add(new AttributeEntry(
                        id,
                        holder.value().getDescriptionId(),
                        inst.getValue(),
                        data.getCap(id),
                        tab
                ));
            }
        }
        return list;
    }

    public static void writeExtraData(Player player, InteractionHand hand, FriendlyByteBuf buf) {
        // Builds its own list from the player, separate from the server constructor's, but from
        // the same attachment and attributes.
        List<AttributeEntry> entries = buildEntries(player);
        buf.writeEnum(hand);
        buf.writeBoolean(ElveTecItem.isActive(player.getItemInHand(hand)));
        // The entry count is written first so fromNetwork knows how many entries to read.
        buf.writeInt(entries.size());
        for (AttributeEntry e : entries) {
            buf.writeResourceLocation(e.id());
            buf.writeUtf(e.descriptionId());
            buf.writeDouble(e.currentValue());
            buf.writeDouble(e.capValue());
            buf.writeEnum(e.tab());
        }
    }

    /**
     * The menu has no slots, so shift-clicking has nothing to move.
     */
    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
    /**
     * Stays valid regardless of distance or whether the charm is still held.
     */
    @Override public boolean stillValid(Player player) { return true; }

    public List<AttributeEntry> getEntries() { return entries; }
    public InteractionHand getHand() { return hand; }
    public boolean isActive() { return isActive; }
}
