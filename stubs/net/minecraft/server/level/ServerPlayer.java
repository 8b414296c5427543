// Stand-in for Minecraft 1.21.1's ServerPlayer. openMenu builds the server menu, writes the extra
// data, and then does the client's part: it builds the client menu from those bytes through the
// menu type's factory and shows the screen registered for that type.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void openMenu(MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(buf);

        Minecraft client = Minecraft.getInstance();
        client.player = this;
        AbstractContainerMenu clientMenu = containerMenu.getType().create(containerCounter, getInventory(), buf);
        RegisterMenuScreensEvent.ScreenConstructor screen = RegisterMenuScreensEvent.SCREENS.get(containerMenu.getType());
        client.setScreen(screen.create(clientMenu, getInventory(), provider.getDisplayName()));
    }
}
