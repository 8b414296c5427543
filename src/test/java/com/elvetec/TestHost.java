/*
 * Shared helpers for the tests. newPlayer loads the mod and then builds a server player in a new
 * level. charm makes a charm stack with its active flag set. use calls the held item's use method
 * and returns the screen the client then shows. attribute looks up a vanilla attribute instance on
 * a player by its minecraft id.
 */
package com.elvetec;

import com.elvetec.client.screen.SealingScreen;
import com.elvetec.item.ElveTecItem;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

/**
 * The host's part in the tests: loads the mod once, spawns players, and uses the charm.
 */
public final class TestHost {

    public static ServerPlayer newPlayer() throws Exception {
        ModLoader.load(ElveTec.class);
        return new ServerPlayer(new Level(false));
    }

    public static ItemStack charm(boolean active) {
        ItemStack stack = new ItemStack(ModItems.CHARM_OF_SEALING.get());
        ElveTecItem.setActive(stack, active);
        return stack;
    }

    public static SealingScreen use(Player player, InteractionHand hand) {
        player.getItemInHand(hand).getItem().use(player.level(), player, hand);
        // The cast throws ClassCastException if use opened some other screen; if no screen is
        // open, this returns null.
        return (SealingScreen) Minecraft.getInstance().screen;
    }

    public static ResourceLocation mc(String path) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", path);
    }

    public static AttributeInstance attribute(Player player, String path) {
        // An attribute path that is not registered throws NoSuchElementException here instead of
        // returning null.
        return player.getAttribute(BuiltInRegistries.ATTRIBUTE.getHolder(mc(path)).orElseThrow());
    }
}
