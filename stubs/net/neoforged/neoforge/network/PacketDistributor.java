// Stand-in for NeoForge's PacketDistributor: sendToServer encodes the payload with its registered
// stream codec, decodes the bytes on the server side and calls the registered handler with the
// client's player. Work queued for the server thread runs at once.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.Registration<CustomPacketPayload> registration =
                (PayloadRegistrar.Registration<CustomPacketPayload>) PayloadRegistrar.TO_SERVER.get(payload.type());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        registration.codec().encoder().accept(buf, payload);
        CustomPacketPayload received = registration.codec().decoder().apply(buf);
        Player sender = Minecraft.getInstance().player;
        registration.handler().accept(received, new IPayloadContext() {
            @Override public void enqueueWork(Runnable task) { task.run(); }
            @Override public Player player() { return sender; }
        });
    }
}
