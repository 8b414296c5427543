// Stand-in for Minecraft 1.21.1's EditBox: a one-line text field whose cursor stays at the end.
// Typed characters and Backspace reach it while it is visible, focused and editable; a change
// is kept only when the filter accepts it and it fits the maximum length.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private static final int KEY_BACKSPACE = 259;
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = s -> true;
    private boolean bordered = true;
    private boolean editable = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setFilter(Predicate<String> filter) { this.filter = filter; }
    public void setBordered(boolean bordered) { this.bordered = bordered; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public String getValue() { return value; }

    public void setValue(String text) {
        if (filter.test(text)) value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    private boolean canConsumeInput() {
        return visible && isFocused() && editable;
    }

    @Override
    public boolean charTyped(char c, int mods) {
        if (!canConsumeInput() || Character.isISOControl(c)) return false;
        String next = value + c;
        if (next.length() <= maxLength && filter.test(next)) value = next;
        return true;
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        // Only Backspace is handled here, one character at a time; the real box also moves the
        // cursor, deletes words and uses the clipboard.
        if (!canConsumeInput() || key != KEY_BACKSPACE) return false;
        if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mx, int my, float partialTick) {
        int textY = y + (height - font.lineHeight) / 2;
        if (bordered) {
            g.fill(x - 1, y - 1, x + width + 1, y + height + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
            g.fill(x, y, x + width, y + height, 0xFF000000);
        }
        g.drawString(font, value + (isFocused() ? "_" : ""), bordered ? x + 4 : x, textY,
                editable ? 0xFFE0E0E0 : 0xFF707070, true);
    }
}
