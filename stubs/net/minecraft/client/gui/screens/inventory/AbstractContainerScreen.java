// Stand-in for Minecraft 1.21.1's AbstractContainerScreen. The host lays it out with init(minecraft,
// width, height). A click goes to the widget under the mouse, which takes the focus; typed
// characters and keys go to the focused widget, and an Escape that nothing consumed closes the
// screen and its menu.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    private static final int KEY_ESCAPE = 256;
    protected final T menu;
    protected final Component title;
    protected Font font;
    protected int width, height, leftPos, topPos;
    protected int imageWidth = 176, imageHeight = 166;
    /**
     * inventoryLabelY stays 0 here; the real constructor sets it to imageHeight - 94.
     */
    protected int titleLabelY = 6, inventoryLabelY;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        this.menu = menu;
        this.title = title;
    }

    public T getMenu() { return menu; }
    public List<AbstractWidget> children() { return children; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    protected <W extends AbstractWidget> W addRenderableWidget(W widget) {
        children.add(widget);
        return widget;
    }

    protected abstract void renderBg(GuiGraphics g, float partialTick, int mx, int my);

    public void renderBackground(GuiGraphics g, int mx, int my, float partialTick) {
        g.fill(0, 0, width, height, 0xC0101010);
    }

    /**
     * The real render draws renderBackground before renderBg; this one draws renderBg alone.
     */
    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        renderBg(g, partialTick, mx, my);
        for (AbstractWidget widget : children) widget.render(g, mx, my, partialTick);
        g.drawString(font, title, leftPos + 8, topPos + titleLabelY, 0xFF404040, false);
    }

    public boolean mouseClicked(double mx, double my, int button) {
        for (AbstractWidget widget : children) {
            if (widget.mouseClicked(mx, my, button)) {
                if (focused != null) focused.setFocused(false);
                focused = widget;
                widget.setFocused(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Always false here; the real screen passes scrolling to the widget under the mouse.
     */
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        return false;
    }

    public boolean keyPressed(int key, int scan, int mods) {
        if (key == KEY_ESCAPE) {
            onClose();
            return true;
        }
        return focused != null && focused.keyPressed(key, scan, mods);
    }

    public boolean charTyped(char c, int mods) {
        return focused != null && focused.charTyped(c, mods);
    }

    /**
     * The real close also tells the server; this one only resets the menu and screen.
     */
    public void onClose() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player.containerMenu = minecraft.player.inventoryMenu;
        minecraft.setScreen(null);
    }
}
