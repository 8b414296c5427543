// Stand-in for FML's ModList: which mod ids are loaded. The loader adds each mod it loads; the
// host says which other mods (Curios, say) are present.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }

    public void setLoaded(String modId, boolean present) {
        if (present) loaded.add(modId);
        else loaded.remove(modId);
    }
}
