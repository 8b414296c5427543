// Stand-in for Minecraft 1.21.1's Font: a fixed 6-pixel advance and 9-pixel lines, which
// GuiGraphics draws in a monospaced face of that size.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }
}
