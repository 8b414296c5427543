// Stand-in for NeoForge's IPayloadContext: the player who sent a payload, and the server thread.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    void enqueueWork(Runnable task);

    Player player();
}
