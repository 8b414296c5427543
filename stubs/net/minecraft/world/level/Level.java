// Stand-in for Minecraft 1.21.1's Level: its side and its players. tick is a server tick, in which
// each player's tick posts PlayerTickEvent.Post on the game bus.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Level {
    private final boolean clientSide;
    private final List<Player> players = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() { return clientSide; }
    public List<Player> players() { return players; }

    public void tick() {
        players.forEach(player -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player)));
    }
}
