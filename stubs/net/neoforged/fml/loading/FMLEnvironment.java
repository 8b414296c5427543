// Stand-in for FML's FMLEnvironment: the side this game runs on. The start and the tests run a
// client; a host that runs a dedicated server sets dist to DEDICATED_SERVER before loading mods.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
