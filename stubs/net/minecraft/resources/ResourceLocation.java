// Stand-in for Minecraft 1.21.1's ResourceLocation: a namespaced id written "namespace:path".
package net.minecraft.resources;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

public record ResourceLocation(String namespace, String path) {
    public static final Codec<ResourceLocation> CODEC =
            Codec.of(id -> new JsonPrimitive(id.toString()), json -> parse(json.getAsString()));

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /**
     * A colonless id throws here; the real one defaults to minecraft.
     */
    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
