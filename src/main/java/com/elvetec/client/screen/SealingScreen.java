/*
 * Draws the sealing menu as a tabbed table of attributes, with one row per menu entry showing a
 * name, the current value and an editable cap field. init builds one EditBox per entry, at the
 * same index as in entries, plus a toggle button and an update button. repositionFields shows only
 * the boxes of the active tab that fall inside that tab's scroll window, and render and renderBg
 * draw that same window from the same list of tab indices. A tab click or a scroll recomputes the
 * window. Either button sends a payload to the server and closes the screen.
 */
package com.elvetec.client.screen;

import com.elvetec.menu.SealingMenu;
import com.elvetec.network.ToggleCharmPayload;
import com.elvetec.network.UpdateCapsPayload;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class SealingScreen extends AbstractContainerScreen<SealingMenu> {

    /**
     * These become imageWidth and imageHeight, from which super.init centres leftPos and topPos.
     */
    private static final int GUI_W = 310, GUI_H = 250;

    /**
     * Colours are ARGB as GuiGraphics.fill takes them; only C_ROW_ALT is translucent, so the row
     * stripes darken the background beneath them.
     */
    private static final int C_BG = 0xFFC6C6C6;
    private static final int C_BORDER_LT = 0xFFFFFFFF;
    private static final int C_BORDER_SHD = 0xFF555555;
    private static final int C_INNER_LT = 0xFF888888;
    private static final int C_INNER_SHD = 0xFF373737;
    private static final int C_SLOT_BG = 0xFF8B8B8B;
    private static final int C_SLOT_LT = 0xFFFFFFFF;
    private static final int C_SLOT_SHD = 0xFF373737;
    private static final int C_TITLE = 0xFF404040;
    private static final int C_ROW_ALT = 0x18000000;
    private static final int C_VAL = 0xFF206090;
    private static final int C_RED_TITLE = 0xFF880000;
    private static final int C_TAB_INACTIVE = 0xFFAAAAAA;

    private static final int PAD = 8;
    private static final int TITLE_H = 22;
    private static final int TAB_H = 22;
    private static final int HEADER_H = 14;
    private static final int ROW_H = 22;
    private static final int VISIBLE_ROWS = 7;
    /**
     * The extra 2 leaves room for the double separator that renderBg draws 58 and 59 pixels below
     * the top, so the rows start at 60.
     */
    private static final int CONTENT_TOP = TITLE_H + TAB_H + HEADER_H + 2; // 60
    /**
     * Rows end 214 pixels down, and init places the buttons at 219 with a height of 20, inside the
     * 250-pixel panel.
     */
    private static final int CONTENT_H = VISIBLE_ROWS * ROW_H; // 154
    private static final int BUTTON_AREA_H = 26;
    private static final int SCROLL_W = 6;
    /**
     * At 310 - 8 - 6 = 296, the scroll track sits in the right padding, clear of the cap column.
     */
    private static final int SCROLL_X_OFF = GUI_W - PAD - SCROLL_W;

    private static final int TAB_GAP = 2;
    private static final int TAB_W = 72;
    /**
     * The tab strip spans 22 to 44, and each 16-pixel tab spans 25 to 41.
     */
    private static final int TAB_Y_OFF = TITLE_H + 3;
    private static final int TAB_BTN_H = TAB_H - 6;

    private static final int COL_NAME_W = 148;
    private static final int COL_VAL_W = 52;
    private static final int COL_CAP_W = 68;

    private static final int COL_NAME_X = PAD;
    /**
     * The columns span 8 to 156 for the name, 160 to 212 for the value and 216 to 284 for the cap,
     * leaving a gap before the scroll track.
     */
    private static final int COL_VAL_X = PAD + COL_NAME_W + 4; // 160
    private static final int COL_CAP_X = COL_VAL_X + COL_VAL_W + 4; // 216

    /**
     * capFields.get(i) is always the box for entries.get(i); onUpdateCaps and repositionFields
     * rely on this alignment.
     */
    private final List<SealingMenu.AttributeEntry> entries;
    private final List<EditBox> capFields = new ArrayList<>();
    /**
     * Each tab keeps its own offset, so switching tabs restores that tab's scroll position; a tab
     * with no key reads as 0.
     */
    private final Map<SealingMenu.Tab, Integer> tabScrollOffsets = new EnumMap<>(SealingMenu.Tab.class);
    private SealingMenu.Tab activeTab = SealingMenu.Tab.CON;

    public SealingScreen(SealingMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = GUI_W;
        this.imageHeight = GUI_H;
        this.entries = menu.getEntries();
        // Moves the default title and inventory labels past the bottom of the 250-pixel panel,
        // because render draws its own title.
        this.inventoryLabelY = 350;
        this.titleLabelY = 350;
    }

    @Override
    protected void init() {
        super.init();
        // init can run again on the same screen, for example after a resize, so boxes from the
        // earlier run are dropped to keep capFields index-aligned with entries.
        this.capFields.clear();

        for (SealingMenu.AttributeEntry entry : entries) {
            // The position here is a placeholder; repositionFields sets the real position of each
            // visible box.
            EditBox box = new EditBox(this.font,
                    this.leftPos + COL_CAP_X, this.topPos + CONTENT_TOP,
                    COL_CAP_W, 18, Component.literal(""));
            box.setMaxLength(10);
            // Allows only digits with at most one dot, such as "12.5", ".5" or "5.", so negative
            // or exponent values cannot be typed. A lone "." still passes, and onUpdateCaps then
            // skips it when parsing fails.
            box.setFilter(s -> s.isEmpty() || s.matches("\\d*\\.?\\d*"));
            box.setBordered(true);

            double cap = entry.capValue();
            // A cap at or above half of Double.MAX_VALUE counts as no cap, so the box starts
            // empty; formatValue uses the same threshold for its dash.
            if (cap < Double.MAX_VALUE / 2) {
                box.setValue(formatValue(cap));
            }
            // Every box starts hidden, and repositionFields reveals those in the visible window.
            box.visible = false;
            this.addRenderableWidget(box);
            this.capFields.add(box);
        }

        repositionFields();

        int btnW = 110, gap = 6;
        int totalW = btnW * 2 + gap;
        // With buttons 110 wide and a 6-pixel gap, the pair is 226 wide, so btnX is leftPos + 42.
        // btnY works out to topPos + 219.
        int btnX = this.leftPos + (GUI_W - totalW) / 2;
        int btnY = this.topPos + CONTENT_TOP + CONTENT_H + 3 + 2;

        // The label is chosen once per init; clicking the button closes the screen, so it never
        // has to change while the screen is open.
        Component toggleLabel = this.menu.isActive()
                ? Component.translatable("gui.elvetec.deactivate")
                : Component.translatable("gui.elvetec.activate");
        this.addRenderableWidget(Button.builder(toggleLabel, btn -> onToggle())
                .bounds(btnX, btnY, btnW, 20).build());

        this.addRenderableWidget(Button.builder(
                        Component.translatable("gui.elvetec.update_caps"), btn -> onUpdateCaps())
                .bounds(btnX + btnW + gap, btnY, btnW, 20).build());
    }

    /**
     * Returns indices into entries, in their order, for the active tab's rows. A scroll offset
     * counts positions in this list, not indices into entries.
     */
    private List<Integer> getActiveTabIndices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).tab() == activeTab) indices.add(i);
        }
        return indices;
    }

    /**
     * Every box is first hidden and made non-editable, so boxes of other tabs or scrolled-out rows
     * cannot receive typing. For example, with 10 rows in the tab and an offset of 2, positions 2
     * to 8 show at visible rows 0 to 6.
     */
    private void repositionFields() {
        for (EditBox box : capFields) {
            box.visible = false;
            box.setEditable(false);
        }

        List<Integer> tabIndices = getActiveTabIndices();
        int scrollOff = tabScrollOffsets.getOrDefault(activeTab, 0);

        for (int pos = 0; pos < tabIndices.size(); pos++) {
            int vis = pos - scrollOff;
            if (vis < 0 || vis >= VISIBLE_ROWS) continue;
            EditBox box = capFields.get(tabIndices.get(pos));
            box.visible = true;
            box.setEditable(true);
            box.setX(this.leftPos + COL_CAP_X);
            // The 3-pixel inset centres the 16-pixel box in the 22-pixel row, one pixel inside the
            // 18-pixel slot that renderBg draws at row top + 2.
            box.setY(this.topPos + CONTENT_TOP + vis * ROW_H + 3);
            box.setWidth(COL_CAP_W);
            box.setHeight(16);
        }
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mx, int my) {
        // Draws a bevelled frame of two lines per edge, light on the top and left and dark on the
        // bottom and right.
        int x = this.leftPos, y = this.topPos;
        int w = GUI_W, h = GUI_H;

        g.fill(x, y, x + w, y + h, C_BG);
        hLine(g, x, y, x + w - 1, C_BORDER_LT);
        vLine(g, x, y, y + h - 1, C_BORDER_LT);
        hLine(g, x, y + h - 1, x + w - 1, C_BORDER_SHD);
        vLine(g, x + w - 1, y, y + h - 1, C_BORDER_SHD);
        hLine(g, x + 1, y + 1, x + w - 2, C_INNER_LT);
        vLine(g, x + 1, y + 1, y + h - 2, C_INNER_LT);
        hLine(g, x + 1, y + h - 2, x + w - 2, C_INNER_SHD);
        vLine(g, x + w - 2, y + 1, y + h - 2, C_INNER_SHD);

        hLine(g, x + 2, y + TITLE_H - 1, x + w - 3, C_INNER_SHD);
        hLine(g, x + 2, y + TITLE_H, x + w - 3, C_INNER_LT);

        SealingMenu.Tab[] tabs = SealingMenu.Tab.values();
        for (int t = 0; t < tabs.length; t++) {
            SealingMenu.Tab tab = tabs[t];
            // Tab t starts at leftPos + 8 + t × 74, so tab 1 starts at 82. render and mouseClicked
            // use the same formula, and all three must stay in step.
            int tx = x + PAD + t * (TAB_W + TAB_GAP);
            int ty = y + TAB_Y_OFF;
            boolean sel = (tab == activeTab);

            if (sel) {
                g.fill(tx, ty, tx + TAB_W, ty + TAB_BTN_H, C_BG);
                hLine(g, tx, ty, tx + TAB_W - 1, C_BORDER_LT);
                vLine(g, tx, ty, ty + TAB_BTN_H, C_BORDER_LT);
                vLine(g, tx + TAB_W - 1, ty, ty + TAB_BTN_H, C_BORDER_SHD);
            } else {
                g.fill(tx, ty, tx + TAB_W, ty + TAB_BTN_H, C_TAB_INACTIVE);
                hLine(g, tx, ty, tx + TAB_W - 1, C_INNER_LT);
                vLine(g, tx, ty, ty + TAB_BTN_H - 1, C_INNER_LT);
                hLine(g, tx, ty + TAB_BTN_H - 1, tx + TAB_W - 1, C_INNER_SHD);
                vLine(g, tx + TAB_W - 1, ty, ty + TAB_BTN_H - 1, C_INNER_SHD);
            }
        }

        int tabBot = y + TITLE_H + TAB_H;
        hLine(g, x + 2, tabBot - 1, x + w - 3, C_INNER_SHD);
        hLine(g, x + 2, tabBot, x + w - 3, C_INNER_LT);

        int colHdrBot = tabBot + HEADER_H;
        hLine(g, x + PAD, colHdrBot, x + w - PAD, C_INNER_SHD);
        hLine(g, x + PAD, colHdrBot + 1, x + w - PAD, C_INNER_LT);

        // All seven stripes and cap slots are drawn even when the active tab has fewer rows.
        for (int i = 0; i < VISIBLE_ROWS; i++) {
            int ry = y + CONTENT_TOP + i * ROW_H;
            // The stripe stops at 310 - 8 - 6 - 2 = 294, just before the scroll track's slot,
            // which starts at 295.
            if (i % 2 == 0) g.fill(x + PAD, ry, x + w - PAD - SCROLL_W - 2, ry + ROW_H, C_ROW_ALT);
            drawSlot(g, x + COL_CAP_X - 1, ry + 2, COL_CAP_W + 2, 18);
        }

        int cBot = y + CONTENT_TOP + CONTENT_H;
        hLine(g, x + 2, cBot, x + w - 3, C_INNER_SHD);
        hLine(g, x + 2, cBot + 1, x + w - 3, C_INNER_LT);

        drawSlot(g, x + SCROLL_X_OFF - 1, y + CONTENT_TOP, SCROLL_W + 2, CONTENT_H);

        List<Integer> tabIndices = getActiveTabIndices();
        int scrollOff = tabScrollOffsets.getOrDefault(activeTab, 0);
        // The thumb appears only with more than seven rows, which keeps max above zero for the
        // division. For example, with 14 rows max is 7 and thumbH is max(12, 154 × 7 / 14) = 77,
        // so at offset 7 the thumb sits 77 pixels below the content top.
        if (tabIndices.size() > VISIBLE_ROWS) {
            int max = tabIndices.size() - VISIBLE_ROWS;
            float ratio = (float) scrollOff / max;
            int thumbH = Math.max(12, CONTENT_H * VISIBLE_ROWS / tabIndices.size());
            int thumbY = y + CONTENT_TOP + (int) (ratio * (CONTENT_H - thumbH));
            g.fill(x + SCROLL_X_OFF, thumbY, x + SCROLL_X_OFF + SCROLL_W, thumbY + thumbH, 0xFFAA0000);
        }
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partial) {
        this.renderBackground(g, mx, my, partial);
        // The text below is drawn after super.render, so it lies over the background and the
        // widgets.
        super.render(g, mx, my, partial);
        int x = this.leftPos, y = this.topPos;

        g.drawString(this.font,
                Component.translatable("container.elvetec.sealing_menu"),
                x + PAD + 2, y + 7, C_RED_TITLE, false);

        SealingMenu.Tab[] tabs = SealingMenu.Tab.values();
        for (int t = 0; t < tabs.length; t++) {
            SealingMenu.Tab tab = tabs[t];
            int tx = x + PAD + t * (TAB_W + TAB_GAP);
            int ty = y + TAB_Y_OFF;
            boolean sel = (tab == activeTab);
            // Tab labels are the enum constant names, centred horizontally and vertically within
            // each tab.
            String label = tab.name();
            int lw = this.font.width(label);
            g.drawString(this.font, label, tx + (TAB_W - lw) / 2,
                    ty + (TAB_BTN_H - this.font.lineHeight) / 2,
                    sel ? C_RED_TITLE : C_TITLE, false);
        }

        int hdrY = y + TITLE_H + TAB_H + 2;
        g.drawString(this.font,
                Component.translatable("gui.elvetec.col_attribute"),
                x + COL_NAME_X, hdrY, C_TITLE, false);
        g.drawString(this.font,
                Component.translatable("gui.elvetec.col_current"),
                x + COL_VAL_X, hdrY, C_TITLE, false);
        g.drawString(this.font,
                Component.translatable("gui.elvetec.col_cap"),
                x + COL_CAP_X, hdrY, C_TITLE, false);

        List<Integer> tabIndices = getActiveTabIndices();
        int scrollOff = tabScrollOffsets.getOrDefault(activeTab, 0);

        // Walks the same window as repositionFields, from position scrollOff to min(size,
        // scrollOff + 7) - 1, so the names line up with the visible cap boxes.
        for (int pos = scrollOff; pos < Math.min(tabIndices.size(), scrollOff + VISIBLE_ROWS); pos++) {
            SealingMenu.AttributeEntry entry = entries.get(tabIndices.get(pos));
            int vis = pos - scrollOff;
            int ry = y + CONTENT_TOP + vis * ROW_H;
            // Centres the text in the 22-pixel row; with a line height of 9, the text starts 6
            // pixels down.
            int textY = ry + (ROW_H - this.font.lineHeight) / 2;
            String name = displayName(entry.descriptionId());
            // Names wider than 146 pixels are cut and end with an ellipsis.
            String trimmed = trimToWidth(name, COL_NAME_W - 2);
            g.drawString(this.font, trimmed, x + COL_NAME_X, textY, C_TITLE, false);
            g.drawString(this.font, formatValue(entry.currentValue()),
                    x + COL_VAL_X, textY, C_VAL, false);
        }
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Only the left button is tested against the tabs, using half-open bounds. A hit on the
        // active tab still returns true, so that click does not reach the widgets.
        if (button == 0) {
            SealingMenu.Tab[] tabs = SealingMenu.Tab.values();
            for (int t = 0; t < tabs.length; t++) {
                int tx = leftPos + PAD + t * (TAB_W + TAB_GAP);
                int ty = topPos + TAB_Y_OFF;
                if (mx >= tx && mx < tx + TAB_W && my >= ty && my < ty + TAB_BTN_H) {
                    if (tabs[t] != activeTab) {
                        activeTab = tabs[t];
                        repositionFields();
                    }
                    return true;
                }
            }
        }
        return super.mouseClicked(mx, my, button);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        // Scrolling counts only over the rows area. Wheel-up (positive sy) lowers the offset, and
        // the result is clamped to 0..max before truncation. For example, an offset of 3 with sy =
        // 1 gives 2, and a tab of five rows has max 0, so its offset stays 0.
        if (mx >= this.leftPos + PAD && mx <= this.leftPos + GUI_W - PAD &&
                my >= this.topPos + CONTENT_TOP && my <= this.topPos + CONTENT_TOP + CONTENT_H) {
            List<Integer> tabIndices = getActiveTabIndices();
            int max = Math.max(0, tabIndices.size() - VISIBLE_ROWS);
            int newOff = (int) Math.max(0, Math.min(max,
                    tabScrollOffsets.getOrDefault(activeTab, 0) - sy));
            // The boxes are separate widgets, so they must be moved along with the offset change.
            tabScrollOffsets.put(activeTab, newOff);
            repositionFields();
            return true;
        }
        return super.mouseScrolled(mx, my, sx, sy);
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        // Escape only unfocuses an active cap field instead of closing the screen
        if (key == 256) {
            for (EditBox box : capFields) {
                if (box.visible && box.isFocused()) {
                    box.setFocused(false);
                    return true;
                }
            }
        }
        // A focused visible box gets every key and its result is returned as is, so the container
        // screen's own key handling, such as the inventory key closing the screen, never sees keys
        // typed into a field.
        for (EditBox box : capFields) {
            if (box.visible && box.isFocused()) return box.keyPressed(key, scan, mods);
        }
        return super.keyPressed(key, scan, mods);
    }

    /**
     * Sends the hand recorded in the menu and closes the screen at once, without waiting for the
     * server.
     */
    private void onToggle() {
        PacketDistributor.sendToServer(new ToggleCharmPayload(this.menu.getHand()));
        this.onClose();
    }

    /**
     * Reads every box, including those hidden on other tabs. Empty, unparsable or non-positive
     * values are left out, so "0" or "." sends nothing for that attribute, while "2.5" sends 2.5.
     */
    private void onUpdateCaps() {
        Map<ResourceLocation, Double> caps = new HashMap<>();
        for (int i = 0; i < entries.size(); i++) {
            String raw = capFields.get(i).getValue().trim();
            if (raw.isEmpty()) continue;
            try {
                double val = Double.parseDouble(raw);
                if (val > 0) caps.put(entries.get(i).id(), val);
            } catch (NumberFormatException ignored) {
            }
        }
        PacketDistributor.sendToServer(new UpdateCapsPayload(caps));
        this.onClose();
    }

    /**
     * Draws a recessed slot: dark on the top and left, light on the bottom and right.
     */
    private void drawSlot(GuiGraphics g, int x, int y, int w, int h) {
        g.fill(x, y, x + w, y + h, C_SLOT_BG);
        hLine(g, x, y, x + w - 1, C_INNER_SHD);
        vLine(g, x, y, y + h - 1, C_INNER_SHD);
        hLine(g, x, y + h - 1, x + w - 1, C_SLOT_LT);
        vLine(g, x + w - 1, y, y + h - 1, C_SLOT_LT);
    }

    /**
     * fill's end coordinates are exclusive, so adding 1 makes both ends inclusive; hLine from 10
     * to 12 fills 3 pixels.
     */
    private static void hLine(GuiGraphics g, int x1, int y, int x2, int color) {
        g.fill(x1, y, x2 + 1, y + 1, color);
    }

    private static void vLine(GuiGraphics g, int x, int y1, int y2, int color) {
        g.fill(x, y1, x + 1, y2 + 1, color);
    }

    /**
     * When no translation exists, getString returns the key itself, so a readable name is built
     * from the last segment. For example, "attribute.name.generic.max_health" becomes "Max
     * health".
     */
    private String displayName(String descId) {
        Component c = Component.translatable(descId);
        String s = c.getString();
        if (s.equals(descId)) {
            String[] parts = descId.split("[.:/]");
            return capitalize(parts[parts.length - 1].replace('_', ' '));
        }
        return s;
    }

    private static String capitalize(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * Drops characters from the end until the text plus the ellipsis fits, always keeping at least
     * one character.
     */
    private String trimToWidth(String s, int maxW) {
        if (this.font.width(s) <= maxW) return s;
        while (s.length() > 1 && this.font.width(s + "…") > maxW)
            s = s.substring(0, s.length() - 1);
        return s + "…";
    }

    /**
     * Values at or above half of Double.MAX_VALUE print as a dash. Whole numbers drop their
     * decimals (5.0 gives "5"), and other values get two decimals after a dot in any locale (1.234
     * gives "1.23"), as the cap fields' filter and parser expect.
     */
    private static String formatValue(double v) {
        if (v >= Double.MAX_VALUE / 2) return "—";
        // NaN fails the equality and negative infinity is excluded, so both go to String.format,
        // which prints them as "NaN" and "-Infinity".
        if (v == Math.floor(v) && !Double.isInfinite(v)) return String.valueOf((long) v);
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
