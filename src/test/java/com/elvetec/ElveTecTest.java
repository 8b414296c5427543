package com.elvetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvetec.item.ElveTecItem;
import com.elvetec.network.ToggleCharmPayload;
import com.elvetec.network.UpdateCapsPayload;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class ElveTecTest {

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(ElveTec.MODID, path);
    }

    @Test
    void loadingRegistersItemMenuAttachmentPayloadsAndScreen() throws Exception {
        ModLoader.load(ElveTec.class);

        Item charm = BuiltInRegistries.ITEM.get(id("charm_of_sealing"));
        assertInstanceOf(ElveTecItem.class, charm);
        assertEquals(1, charm.getDefaultMaxStackSize());
        assertSame(ModMenuTypes.SEALING_MENU.get(), BuiltInRegistries.MENU.get(id("sealing_menu")));
        assertSame(ModAttachments.SEALING_DATA.get(), NeoForgeRegistries.ATTACHMENT_TYPES.get(id("sealing_data")));
        assertEquals("1", PayloadRegistrar.TO_SERVER.get(UpdateCapsPayload.TYPE).version());
        assertEquals("1", PayloadRegistrar.TO_SERVER.get(ToggleCharmPayload.TYPE).version());
        assertTrue(RegisterMenuScreensEvent.SCREENS.containsKey(ModMenuTypes.SEALING_MENU.get()));
    }
}
