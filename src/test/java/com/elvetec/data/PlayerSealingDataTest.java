/*
 * Round-trips a player through save and load. Caps set on one player's sealing data are written by
 * save, and must come back unchanged in a second new player that loads that saved data.
 */
package com.elvetec.data;

import static com.elvetec.TestHost.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elvetec.ModAttachments;
import com.elvetec.TestHost;

import java.util.Map;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class PlayerSealingDataTest {

    @Test
    void capsSurviveSavingAndLoadingThePlayer() throws Exception {
        ServerPlayer player = TestHost.newPlayer();
        player.getData(ModAttachments.SEALING_DATA).setAllCaps(
                Map.of(mc("generic.max_health"), 8.0, mc("generic.movement_speed"), 0.05));

        ServerPlayer reloaded = TestHost.newPlayer();
        // The caps on the first player are set with setAllCaps, while this player only loads them;
        // equal maps after loading show that save wrote them and load read them back.
        reloaded.load(player.save());

        assertEquals(Map.of(mc("generic.max_health"), 8.0, mc("generic.movement_speed"), 0.05),
                reloaded.getData(ModAttachments.SEALING_DATA).getCaps());
    }
}
