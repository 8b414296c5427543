/*
 * Sends a whole map of cap values, keyed by resource id, whose handler passes it to setAllCaps on
 * the player's sealing data attachment. On the wire it is an int count followed by that many id
 * and double pairs; encode writes them and decode reads them back in the same sequence.
 */
package com.elvetec.network;

import com.elvetec.ModAttachments;
import com.elvetec.data.PlayerSealingData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UpdateCapsPayload(Map<ResourceLocation, Double> caps) implements CustomPacketPayload {

    public static final Type<UpdateCapsPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("elvetec", "update_caps")
    );

    public static final StreamCodec<FriendlyByteBuf, UpdateCapsPayload> STREAM_CODEC = StreamCodec.of(
            UpdateCapsPayload::encode,
            UpdateCapsPayload::decode
    );

    /**
     * Pairs go out in the map's own iteration order; decode rebuilds a keyed map, so that order
     * carries no meaning.
     */
    private static void encode(FriendlyByteBuf buf, UpdateCapsPayload pkt) {
        buf.writeInt(pkt.caps().size());
        pkt.caps().forEach((id, val) -> {
            buf.writeResourceLocation(id);
            buf.writeDouble(val);
        });
    }

    private static UpdateCapsPayload decode(FriendlyByteBuf buf) {
        int count = buf.readInt();
        // With a count of 2 and the same id sent twice, put keeps only the later value, leaving a
        // map of one entry.
        Map<ResourceLocation, Double> caps = new HashMap<>();
        for (int i = 0; i < count; i++) {
            ResourceLocation id = buf.readResourceLocation();
            double val = buf.readDouble();
            caps.put(id, val);
        }
        return new UpdateCapsPayload(caps);
    }

    public static void handle(UpdateCapsPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Only a server-side player is handled; if this runs on a client, the queued work does
            // nothing.
            if (ctx.player() instanceof ServerPlayer player) {
                PlayerSealingData data = player.getData(ModAttachments.SEALING_DATA);
                data.setAllCaps(payload.caps());
                // The changed instance is stored again through setData, so the attachment is
                // updated through its setter and not only by mutating the object that getData
                // returned.
                player.setData(ModAttachments.SEALING_DATA, data);
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
