/*
 * Opens the sealing screen through the charm and then drives it with clicks, typed characters, key
 * presses and scrolling at fixed window points. The tests check the field contents, the menu
 * entries, the caps stored on the player and the charm's active flag. Every test starts from a new
 * player from TestHost, so only the default Locale and the client's open screen carry over between
 * tests. Fields are picked by index in the screen's children order: six CON, then six STR, nine
 * DEX and five INT.
 */
package com.elvetec.client.screen;

import static com.elvetec.TestHost.mc;
import static java.util.stream.Collectors.joining;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvetec.ModAttachments;
import com.elvetec.TestHost;
import com.elvetec.item.ElveTecItem;
import com.elvetec.menu.SealingMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/**
 * Drives the screen through its own input methods. In the host's 320x256 window the 310x250
 * panel starts at (5, 3); the points below are inside its tabs, cap fields and buttons.
 */
class SealingScreenTest {

    /**
     * Each point is the panel origin (5, 3) plus an offset into a widget. For example, TAB_Y = 3 +
     * 25 + 8 = 36 and CAP_X = 5 + 216 + 10 = 231.
     */
    private static final int TAB_Y = 3 + 25 + 8, CAP_X = 5 + 216 + 10, BUTTON_Y = 3 + 219 + 10;
    private static final int TOGGLE_X = 5 + 42 + 55, UPDATE_X = 5 + 42 + 116 + 55;
    /**
     * GLFW key codes, as keyPressed expects them.
     */
    private static final int ESCAPE = 256, BACKSPACE = 259;

    /**
     * Tabs are 74 pixels apart. For ordinal 1 this gives 5 + 8 + 74 + 36 = 123.
     */
    private static int tabX(SealingMenu.Tab tab) { return 5 + 8 + tab.ordinal() * 74 + 36; }
    /**
     * Rows are 22 pixels apart. Row 0 is at y 74 and row 3 at 3 + 60 + 66 + 3 + 8 = 140.
     */
    private static int rowY(int row) { return 3 + 60 + row * 22 + 3 + 8; }

    private static ServerPlayer holdingCharm(InteractionHand hand) throws Exception {
        ServerPlayer player = TestHost.newPlayer();
        // Slot 0 stands for the main hand only while the selected hotbar slot is 0.
        player.getInventory().setItem(hand == InteractionHand.MAIN_HAND ? 0 : Inventory.SLOT_OFFHAND,
                TestHost.charm(false));
        return player;
    }

    private static void type(SealingScreen screen, String text) {
        for (char c : text.toCharArray()) screen.charTyped(c, 0);
    }

    private static <W extends AbstractWidget> List<W> widgets(SealingScreen screen, Class<W> type) {
        List<W> found = new ArrayList<>();
        // Results keep the children order, which is what the field indexes used in the tests rely
        // on.
        for (AbstractWidget w : screen.children()) if (type.isInstance(w)) found.add(type.cast(w));
        return found;
    }

    private static List<String> tooltipKeys(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, null, lines, null);
        return lines.stream().map(Component::text).toList();
    }

    @Test
    void usingTheCharmShowsThePlayersAttributesAndCapsByTab() throws Exception {
        ServerPlayer player = holdingCharm(InteractionHand.MAIN_HAND);
        TestHost.attribute(player, "generic.max_health").setBaseValue(30);
        player.getData(ModAttachments.SEALING_DATA).setCap(mc("generic.max_health"), 12);

        SealingScreen screen = TestHost.use(player, InteractionHand.MAIN_HAND);

        List<SealingMenu.AttributeEntry> entries = screen.getMenu().getEntries();
        assertNotSame(player.containerMenu, screen.getMenu());
        assertEquals(((SealingMenu) player.containerMenu).getEntries(), entries);
        // One letter per entry, so the tabs hold 6, 6, 9 and 5 attributes in that order, 26 in
        // all.
        assertEquals("CCCCCCSSSSSSDDDDDDDDDIIIII", entries.stream().map(e -> e.tab().name().substring(0, 1)).collect(joining()));
        assertEquals(new SealingMenu.AttributeEntry(mc("generic.max_health"), "attribute.name.generic.max_health",
                30, 12, SealingMenu.Tab.CON), entries.get(0));
        List<EditBox> fields = widgets(screen, EditBox.class);
        // A whole-number cap of 12 shows as "12", without a trailing ".0"; the next field has no
        // cap and stays empty.
        assertEquals("12", fields.get(0).getValue());
        assertEquals("", fields.get(1).getValue());
    }

    @Test
    void tabsSwitchAndCapFieldsTakeOnlyShortDecimalNumbers() throws Exception {
        SealingScreen screen = TestHost.use(holdingCharm(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
        List<EditBox> fields = widgets(screen, EditBox.class);

        screen.mouseClicked(tabX(SealingMenu.Tab.STR), TAB_Y, 0);
        screen.mouseClicked(CAP_X, rowY(0), 0);
        type(screen, "1a.5.-2");
        // The filter drops the 'a', the second '.' and the '-', so "1a.5.-2" becomes "1.52".
        assertEquals("1.52", fields.get(6).getValue());
        type(screen, "34567890");
        // Fields stop at 10 characters: "1.52" takes six more digits, and the final "9" and "0"
        // are refused.
        assertEquals("1.52345678", fields.get(6).getValue());
        screen.keyPressed(BACKSPACE, 0, 0);
        assertEquals("1.5234567", fields.get(6).getValue());

        // Back on CON, the STR field is hidden and takes nothing.
        screen.mouseClicked(tabX(SealingMenu.Tab.CON), TAB_Y, 0);
        type(screen, "9");
        assertEquals("1.5234567", fields.get(6).getValue());
        assertEquals("", fields.get(0).getValue());
    }

    @Test
    void theWheelScrollsLongTabsOnlyAndEscapeUnfocusesBeforeClosing() throws Exception {
        ServerPlayer player = holdingCharm(InteractionHand.MAIN_HAND);
        SealingScreen screen = TestHost.use(player, InteractionHand.MAIN_HAND);
        List<EditBox> fields = widgets(screen, EditBox.class);

        // DEX has nine rows: one notch shows rows 1 to 7, and the offset stops at 2.
        screen.mouseClicked(tabX(SealingMenu.Tab.DEX), TAB_Y, 0);
        // One notch down sets the offset to 1, so row 0 on screen is DEX row 1, which is field 6 +
        // 6 + 1 = 13.
        screen.mouseScrolled(CAP_X, rowY(3), 0, -1);
        screen.mouseClicked(CAP_X, rowY(0), 0);
        type(screen, "7");
        assertEquals("7", fields.get(13).getValue());
        // Ten notches clamp the offset at 9 - 7 = 2. Screen row 6 is then DEX row 8, which is
        // field 12 + 8 = 20.
        screen.mouseScrolled(CAP_X, rowY(3), 0, -10);
        screen.mouseClicked(CAP_X, rowY(6), 0);
        type(screen, "8");
        assertEquals("8", fields.get(20).getValue());

        // CON has six rows and does not scroll.
        screen.mouseClicked(tabX(SealingMenu.Tab.CON), TAB_Y, 0);
        // Six rows fit, so scrolling changes nothing and screen row 0 is still field 0.
        screen.mouseScrolled(CAP_X, rowY(3), 0, -1);
        screen.mouseClicked(CAP_X, rowY(0), 0);
        type(screen, "5");
        assertEquals("5", fields.get(0).getValue());

        // The first Escape only drops focus, so the "6" is ignored and the screen stays open. The
        // second Escape closes it and puts the server back on the inventory menu.
        screen.keyPressed(ESCAPE, 0, 0);
        type(screen, "6");
        assertEquals("5", fields.get(0).getValue());
        assertSame(screen, Minecraft.getInstance().screen);
        screen.keyPressed(ESCAPE, 0, 0);
        assertNull(Minecraft.getInstance().screen);
        assertSame(player.inventoryMenu, player.containerMenu);
    }

    @Test
    void updateCapsSendsTheValidCapsOfEveryTabAndCloses() throws Exception {
        ServerPlayer player = holdingCharm(InteractionHand.MAIN_HAND);
        player.getData(ModAttachments.SEALING_DATA).setCap(mc("generic.luck"), 3);
        player.getData(ModAttachments.SEALING_DATA).setCap(mc("generic.armor"), 2.5);
        // A locale that writes a decimal comma still fills the armor field with a number it takes.
        Locale locale = Locale.getDefault();
        // The fields are filled while the default locale writes decimal commas, and the old locale
        // is restored in finally so that later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        SealingScreen screen;
        try {
            screen = TestHost.use(player, InteractionHand.MAIN_HAND);
        } finally {
            Locale.setDefault(locale);
        }

        // The edits span all four tabs: CON row 0 gets "8", STR row 0 gets ".", STR row 1 gets
        // "0", DEX row 0 gets "0.05", and INT row 0 has its "3" erased.
        screen.mouseClicked(CAP_X, rowY(0), 0);
        type(screen, "8");
        screen.mouseClicked(tabX(SealingMenu.Tab.STR), TAB_Y, 0);
        screen.mouseClicked(CAP_X, rowY(0), 0);
        type(screen, ".");
        screen.mouseClicked(CAP_X, rowY(1), 0);
        type(screen, "0");
        screen.mouseClicked(tabX(SealingMenu.Tab.DEX), TAB_Y, 0);
        screen.mouseClicked(CAP_X, rowY(0), 0);
        type(screen, "0.05");
        screen.mouseClicked(tabX(SealingMenu.Tab.INT), TAB_Y, 0);
        screen.mouseClicked(CAP_X, rowY(0), 0);
        screen.keyPressed(BACKSPACE, 0, 0);
        screen.mouseClicked(UPDATE_X, BUTTON_Y, 0);

        // The stored map replaces the old one. The lone ".", the "0" and the emptied luck field
        // are all left out, while the untouched armor cap of 2.5 survives the comma locale.
        assertEquals(Map.of(mc("generic.max_health"), 8.0, mc("generic.armor"), 2.5, mc("generic.movement_speed"), 0.05),
                player.getData(ModAttachments.SEALING_DATA).getCaps());
        assertNull(Minecraft.getInstance().screen);
        assertSame(player.inventoryMenu, player.containerMenu);
        List<EditBox> reopened = widgets(TestHost.use(player, InteractionHand.MAIN_HAND), EditBox.class);
        assertEquals("8", reopened.get(0).getValue());
        // Field 21 is INT row 0 (6 + 6 + 9); its cap was removed, so it reopens empty.
        assertEquals("", reopened.get(21).getValue());
    }

    @Test
    void theToggleFlipsTheCharmInTheHandThatOpenedTheScreen() throws Exception {
        ServerPlayer player = holdingCharm(InteractionHand.OFF_HAND);
        ItemStack charm = player.getItemInHand(InteractionHand.OFF_HAND);
        SealingScreen screen = TestHost.use(player, InteractionHand.OFF_HAND);
        // The inactive charm in the off hand labels the first button "Activate".
        assertEquals("Activate", widgets(screen, Button.class).get(0).getMessage().getString());
        assertEquals(List.of("item.elvetec.charm_of_sealing.tooltip.inactive"), tooltipKeys(charm));

        screen.mouseClicked(TOGGLE_X, BUTTON_Y, 0);

        // The flag is checked on the very stack object taken from the off hand, so the toggle must
        // change that stack and not a copy.
        assertTrue(ElveTecItem.isActive(charm));
        assertNull(Minecraft.getInstance().screen);
        screen = TestHost.use(player, InteractionHand.OFF_HAND);
        assertEquals("Deactivate", widgets(screen, Button.class).get(0).getMessage().getString());
        assertEquals(List.of("item.elvetec.charm_of_sealing.tooltip.active",
                "item.elvetec.charm_of_sealing.tooltip.active2"), tooltipKeys(charm));
    }
}
