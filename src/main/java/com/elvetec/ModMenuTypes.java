package com.elvetec;

import com.elvetec.menu.SealingMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(Registries.MENU, ElveTec.MODID);

    /**
     * IMenuTypeExtension lets the client build the menu through fromNetwork, from extra data sent
     * when the server opens it.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SealingMenu>> SEALING_MENU =
            MENU_TYPES.register("sealing_menu",
                    () -> IMenuTypeExtension.create(SealingMenu::fromNetwork));
}
