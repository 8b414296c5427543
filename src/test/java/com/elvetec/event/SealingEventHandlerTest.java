/*
 * Ticks the player's level and reads the resulting attribute values to check when the sealing
 * applies. The seal holds while an active charm sits in the inventory, on the cursor, or in a
 * Curios slot while Curios counts as loaded, and while caps are set. The seal lifts once the charm
 * is gone or inactive, or once the caps are cleared. ModList's loaded flag is shared, so it is
 * reset in finally.
 */
package com.elvetec.event;

import static com.elvetec.TestHost.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elvetec.ModAttachments;
import com.elvetec.TestHost;
import com.elvetec.data.PlayerSealingData;
import com.elvetec.item.ElveTecItem;

import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

/**
 * Each tick is a server tick of the player's own level, posted on the game bus.
 */
class SealingEventHandlerTest {

    @Test
    void anActiveCharmInTheInventoryHoldsAttributesAboveTheirCapsAtTheCap() throws Exception {
        ServerPlayer player = TestHost.newPlayer();
        // Slot 9 lies outside the hotbar, so the charm counts anywhere in the inventory.
        player.getInventory().setItem(9, TestHost.charm(true));
        player.getData(ModAttachments.SEALING_DATA).setAllCaps(
                Map.of(mc("generic.max_health"), 8.0, mc("generic.attack_damage"), 5.0));
        AttributeInstance maxHealth = TestHost.attribute(player, "generic.max_health");

        player.level().tick();
        assertEquals(8, maxHealth.getValue(), 1e-9);
        // Attack damage reads 2, below its cap of 5, and stays as it is.
        assertEquals(2, TestHost.attribute(player, "generic.attack_damage").getValue(), 1e-9);
        player.level().tick();
        player.level().tick();
        // Two more ticks still give 8, so the cap does not stack from tick to tick.
        assertEquals(8, maxHealth.getValue(), 1e-9);
    }

    @Test
    void theCursorAndACuriosSlotCountAndAnInactiveCharmOrNoCapsLiftTheSeal() throws Exception {
        ServerPlayer player = TestHost.newPlayer();
        PlayerSealingData data = player.getData(ModAttachments.SEALING_DATA);
        data.setAllCaps(Map.of(mc("generic.max_health"), 8.0));
        AttributeInstance maxHealth = TestHost.attribute(player, "generic.max_health");
        ItemStack charm = TestHost.charm(true);

        player.containerMenu.setCarried(charm);
        player.level().tick();
        assertEquals(8, maxHealth.getValue(), 1e-9);
        player.containerMenu.setCarried(ItemStack.EMPTY);
        player.level().tick();
        // Back at 20 once the cursor is empty: the charm is carried nowhere else.
        assertEquals(20, maxHealth.getValue(), 1e-9);

        CuriosApi.equip(player, charm);
        player.level().tick();
        // Equipped in Curios but with Curios not counted as loaded, the charm has no effect.
        assertEquals(20, maxHealth.getValue(), 1e-9);
        ModList.get().setLoaded("curios", true);
        try {
            player.level().tick();
            assertEquals(8, maxHealth.getValue(), 1e-9);
            ElveTecItem.setActive(charm, false);
            player.level().tick();
            assertEquals(20, maxHealth.getValue(), 1e-9);
            ElveTecItem.setActive(charm, true);
            player.level().tick();
            // The charm is active again in the tick just before, so only the empty caps lift the
            // seal here.
            data.setAllCaps(Map.of());
            player.level().tick();
            assertEquals(20, maxHealth.getValue(), 1e-9);
        } finally {
            ModList.get().setLoaded("curios", false);
        }
    }

    @Test
    void aCapRemovedWhileTheCharmIsActiveGivesTheFullValueBack() throws Exception {
        ServerPlayer player = TestHost.newPlayer();
        player.getInventory().setItem(0, TestHost.charm(true));
        PlayerSealingData data = player.getData(ModAttachments.SEALING_DATA);
        data.setAllCaps(Map.of(mc("generic.max_health"), 8.0, mc("generic.attack_speed"), 2.0));
        player.level().tick();

        data.setAllCaps(Map.of(mc("generic.attack_speed"), 2.0));
        player.level().tick();

        // Dropping the max health cap restores the full 20, while attack speed stays held at its
        // cap of 2.
        assertEquals(20, TestHost.attribute(player, "generic.max_health").getValue(), 1e-9);
        assertEquals(2, TestHost.attribute(player, "generic.attack_speed").getValue(), 1e-9);
    }
}
