package com.elvetec;

import com.elvetec.client.screen.SealingScreen;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import org.slf4j.Logger;

@Mod(ElveTec.MODID)
public class ElveTec {
    public static final String MODID = "elvetec";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * NeoForge passes in the mod event bus. The deferred registers attach to it so their entries
     * exist when the registry events fire.
     */
    public ElveTec(IEventBus modEventBus) {
        ModItems.ITEMS.register(modEventBus);
        ModMenuTypes.MENU_TYPES.register(modEventBus);
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        modEventBus.addListener(ModNetworking::register);
        if (FMLEnvironment.dist.isClient()) modEventBus.addListener(ElveTec::registerScreens);
    }

    /**
     * Ties the sealing menu type to its client screen; this event fires only on the client, and a
     * dedicated server has neither it nor the screen, so only the client adds this listener.
     */
    private static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenuTypes.SEALING_MENU.get(), SealingScreen::new);
    }
}
