// Stand-in for Minecraft 1.21.1's FriendlyByteBuf: the reads and writes the mod makes, over a netty
// buffer. Enums go by ordinal; strings and ids as length-prefixed UTF-8.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

/**
 * Ordinals and string lengths are four-byte ints here, with no length cap; the real buffer uses
 * VarInts and caps strings.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[source.readInt()]; }
    public void writeEnum(Enum<?> value) { source.writeInt(value.ordinal()); }

    public boolean readBoolean() { return source.readBoolean(); }
    public void writeBoolean(boolean value) { source.writeBoolean(value); }

    public int readInt() { return source.readInt(); }
    public void writeInt(int value) { source.writeInt(value); }

    public double readDouble() { return source.readDouble(); }
    public void writeDouble(double value) { source.writeDouble(value); }

    public String readUtf() {
        return source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString();
    }

    public void writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
    }

    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf()); }
    public void writeResourceLocation(ResourceLocation id) { writeUtf(id.toString()); }
}
