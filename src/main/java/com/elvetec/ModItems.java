/*
 * Defers registration of a single charm item, an ElveTecItem, until the mod constructor hooks
 * ITEMS to the mod event bus.
 */
package com.elvetec;

import com.elvetec.item.ElveTecItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ElveTec.MODID);

    /**
     * stacksTo(1) keeps every charm in a slot of its own.
     */
    public static final DeferredItem<ElveTecItem> CHARM_OF_SEALING = ITEMS.register("charm_of_sealing",
            () -> new ElveTecItem(new Item.Properties().stacksTo(1)));
}
