// Stand-in for Minecraft 1.21.1's InteractionResultHolder. It keeps only the object: success on
// the client or consume on the server decides the hand swing, which nothing here shows.
package net.minecraft.world;

public record InteractionResultHolder<T>(T object) {
    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean isClientSide) {
        return new InteractionResultHolder<>(object);
    }
}
