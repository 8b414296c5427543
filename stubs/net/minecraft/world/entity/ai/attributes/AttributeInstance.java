// Stand-in for Minecraft 1.21.1's AttributeInstance: a base value and modifiers by id. Each
// ADD_MULTIPLIED_TOTAL modifier scales the value by (1 + amount).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.baseValue = attribute.getDefaultValue();
    }

    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }

    /**
     * Unlike the real one, the result is never clamped to the attribute's minimum and maximum.
     */
    public double getValue() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values()) value *= 1 + modifier.amount();
        return value;
    }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier " + modifier.id() + " is already applied");
        }
    }

    public void removeModifier(ResourceLocation id) {
        modifiers.remove(id);
    }
}
