// Stand-in for Minecraft 1.21.1's MenuType: the factory that builds the client menu from the extra
// data the server wrote.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final Factory<T> factory;

    public MenuType(Factory<T> factory) {
        this.factory = factory;
    }

    public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        return factory.create(containerId, inventory, extraData);
    }

    public interface Factory<T> {
        T create(int containerId, Inventory inventory, FriendlyByteBuf extraData);
    }
}
