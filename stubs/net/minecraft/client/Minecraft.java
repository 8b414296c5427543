// Stand-in for the Minecraft 1.21.1 client: its font, the local player and the open screen, laid
// out in a 320x256 window (GUI-scaled), which fits the sealing screen's 310x250 panel.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public static final int GUI_WIDTH = 320, GUI_HEIGHT = 256;
    public final Font font = new Font();
    public Player player;
    public AbstractContainerScreen<?> screen;

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * null closes the open screen.
     */
    public void setScreen(AbstractContainerScreen<?> screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }
}
