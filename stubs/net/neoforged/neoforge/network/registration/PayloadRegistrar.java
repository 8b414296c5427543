// Stand-in for NeoForge's PayloadRegistrar: records each client-to-server payload type with its
// version, stream codec and handler, where PacketDistributor finds them.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_SERVER = new HashMap<>();
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public PayloadRegistrar versioned(String version) {
        return new PayloadRegistrar(version);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // A repeated type silently overwrites its earlier registration here, whereas NeoForge
        // rejects a payload registered twice.
        TO_SERVER.put(type, new Registration<>(version, codec, handler));
        return this;
    }

    public record Registration<T>(String version, StreamCodec<FriendlyByteBuf, T> codec,
                                  BiConsumer<T, IPayloadContext> handler) {}
}
