// Stand-in for Minecraft 1.21.1's AbstractWidget: bounds, visibility, focus, and a left click
// inside the bounds of a visible widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x, y, width, height;
    public boolean visible = true;
    private boolean focused;
    private final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public Component getMessage() { return message; }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }

    /**
     * Minecraft's version also requires the widget to be active and plays a click sound; this stub
     * checks only visibility, the left button and the bounds.
     */
    public boolean mouseClicked(double mx, double my, int button) {
        if (!visible || button != 0 || mx < x || my < y || mx >= x + width || my >= y + height) {
            return false;
        }
        onClick(mx, my);
        return true;
    }

    public void onClick(double mx, double my) {}

    public boolean keyPressed(int key, int scan, int mods) { return false; }

    public boolean charTyped(char c, int mods) { return false; }

    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        if (visible) renderWidget(g, mx, my, partialTick);
    }

    protected abstract void renderWidget(GuiGraphics g, int mx, int my, float partialTick);
}
