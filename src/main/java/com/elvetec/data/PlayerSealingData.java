/*
 * Keeps an upper cap per attribute id and saves it through CODEC as a "caps" map of doubles.
 * getCap returns Double.MAX_VALUE for any id with no entry, so a missing entry means the attribute
 * is not limited, and the setters never store that value.
 */
package com.elvetec.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class PlayerSealingData {

    public static final Codec<PlayerSealingData> CODEC = RecordCodecBuilder.create(inst ->
            inst.group(
                    Codec.unboundedMap(ResourceLocation.CODEC, Codec.DOUBLE)
                            .fieldOf("caps").forGetter(d -> d.caps)
            ).apply(inst, PlayerSealingData::fromMap)
    );

    private final Map<ResourceLocation, Double> caps = new HashMap<>();

    private static PlayerSealingData fromMap(Map<ResourceLocation, Double> map) {
        PlayerSealingData data = new PlayerSealingData();
        data.caps.putAll(map);
        return data;
    }

    public double getCap(ResourceLocation attributeId) {
        // Double.MAX_VALUE means uncapped, the same value setCap and setAllCaps refuse to store.
        return caps.getOrDefault(attributeId, Double.MAX_VALUE);
    }

    public void setCap(ResourceLocation attributeId, double value) {
        // Zero, negative and MAX_VALUE delete the entry instead of storing it; e.g. setCap(id, 0)
        // makes getCap(id) return MAX_VALUE again and hasCap(id) false.
        if (value <= 0 || value == Double.MAX_VALUE) {
            caps.remove(attributeId);
        } else {
            caps.put(attributeId, value);
        }
    }

    public void removeCap(ResourceLocation attributeId) {
        caps.remove(attributeId);
    }

    public boolean hasCap(ResourceLocation attributeId) {
        return caps.containsKey(attributeId);
    }

    public Map<ResourceLocation, Double> getCaps() {
        // Read-only view, so callers can change caps only through setCap, removeCap or setAllCaps.
        return Collections.unmodifiableMap(caps);
    }

    public void setAllCaps(Map<ResourceLocation, Double> newCaps) {
        // Replaces every cap at once; incoming values outside the open range (0, MAX_VALUE) are
        // dropped, the same filter setCap applies.
        caps.clear();
        newCaps.forEach((id, val) -> {
            if (val > 0 && val < Double.MAX_VALUE) caps.put(id, val);
        });
    }
}
