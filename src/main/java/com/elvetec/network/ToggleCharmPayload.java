/*
 * Carries a client request to flip the on/off state of the ElveTec item held in one hand; the
 * payload holds only that hand, and the server handler reads the stack's current state and writes
 * back its negation.
 */
package com.elvetec.network;

import com.elvetec.item.ElveTecItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ToggleCharmPayload(InteractionHand hand) implements CustomPacketPayload {

    public static final Type<ToggleCharmPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("elvetec", "toggle_charm")
    );

    /**
     * The hand is sent with writeEnum and rebuilt with readEnum, so both sides must agree on the
     * InteractionHand constants.
     */
    public static final StreamCodec<FriendlyByteBuf, ToggleCharmPayload> STREAM_CODEC = StreamCodec.of(
            (buf, pkt) -> buf.writeEnum(pkt.hand()),
            buf -> new ToggleCharmPayload(buf.readEnum(InteractionHand.class))
    );

    public static void handle(ToggleCharmPayload payload, IPayloadContext ctx) {
        // The toggle is queued onto the main game thread so the item stack is read and changed off
        // the network thread.
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                ItemStack stack = player.getItemInHand(payload.hand());
                // Stacks of any other item are left as they are, so a request naming an empty or
                // unrelated hand does nothing.
                if (stack.getItem() instanceof ElveTecItem) {
                    ElveTecItem.setActive(stack, !ElveTecItem.isActive(stack));
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
