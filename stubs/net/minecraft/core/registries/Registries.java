// Stand-in for Minecraft 1.21.1's Registries. The real constant is the menu registry's key; here it
// is the registry itself, which DeferredRegister.create takes.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;

public final class Registries {
    public static final Registry<MenuType<?>> MENU = BuiltInRegistries.MENU;
}
