// Stand-in for Minecraft 1.21.1's LivingEntity: an attribute instance for every registered
// attribute, each starting at that attribute's default.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public abstract class LivingEntity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();

    protected LivingEntity() {
        BuiltInRegistries.ATTRIBUTE.holders().forEach(h -> attributes.put(h, new AttributeInstance(h.value())));
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }
}
