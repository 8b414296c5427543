// Stand-in for Minecraft 1.21.1's CompoundTag: named values, of which the mod stores booleans.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(tags.get(key));
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }
}
