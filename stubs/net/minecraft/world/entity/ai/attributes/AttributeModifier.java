// Stand-in for Minecraft 1.21.1's AttributeModifier, with the one operation the mod uses.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    public enum Operation { ADD_MULTIPLIED_TOTAL }
}
