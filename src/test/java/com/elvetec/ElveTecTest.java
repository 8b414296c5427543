/*
 * Checks the mod's startup in two ways. One test loads the mod and then looks up each item, menu,
 * attachment, payload and screen by id in the host's registries. The other defines the mod anew in
 * a separate class loader, sets the side to dedicated server there, and constructs the mod. That
 * test passes as long as construction throws nothing.
 */
package com.elvetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvetec.item.ElveTecItem;
import com.elvetec.network.ToggleCharmPayload;
import com.elvetec.network.UpdateCapsPayload;

import java.net.URL;
import java.net.URLClassLoader;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class ElveTecTest {

    /**
     * Builds ids in the mod's own namespace, so each lookup below names only the path.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(ElveTec.MODID, path);
    }

    @Test
    void loadingRegistersItemMenuAttachmentPayloadsAndScreen() throws Exception {
        // Every assertion below reads registries that this load fills.
        ModLoader.load(ElveTec.class);

        Item charm = BuiltInRegistries.ITEM.get(id("charm_of_sealing"));
        assertInstanceOf(ElveTecItem.class, charm);
        assertEquals(1, charm.getDefaultMaxStackSize());
        // Identity, not equality: the deferred holder and the registry lookup must give back one
        // and the same menu type.
        assertSame(ModMenuTypes.SEALING_MENU.get(), BuiltInRegistries.MENU.get(id("sealing_menu")));
        assertSame(ModAttachments.SEALING_DATA.get(), NeoForgeRegistries.ATTACHMENT_TYPES.get(id("sealing_data")));
        // Both server-bound payload types must be registered with version string "1".
        assertEquals("1", PayloadRegistrar.TO_SERVER.get(UpdateCapsPayload.TYPE).version());
        assertEquals("1", PayloadRegistrar.TO_SERVER.get(ToggleCharmPayload.TYPE).version());
        assertTrue(RegisterMenuScreensEvent.SCREENS.containsKey(ModMenuTypes.SEALING_MENU.get()));
    }

    @Test
    void constructingOnADedicatedServerLoadsNoClientClass() throws Exception {
        // A dedicated server has no client classes. This loader refuses them and defines the mod
        // and the stand-ins anew, so the side set here stays its own.
        URL classes = ElveTec.class.getProtectionDomain().getCodeSource().getLocation();
        // This loader looks in its own classes first (findClass) and asks the parent only
        // afterwards. Classes from the build output therefore get fresh static state in this
        // loader, unlike the copies this test already uses.
        try (URLClassLoader server = new URLClassLoader(new URL[] {classes}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Any client package is refused before it is looked up anywhere. If construction
                // touches one, this exception surfaces and the test fails.
                if (name.startsWith("net.minecraft.client.") || name.startsWith("net.neoforged.neoforge.client.")) {
                    throw new ClassNotFoundException(name);
                }
                // Taking the per-name lock and checking findLoadedClass first keeps a class from
                // being defined twice, which would throw LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> type = findLoadedClass(name);
                    if (type != null) return type;
                    try {
                        return findClass(name);
                    } catch (ClassNotFoundException notInClasses) {
                        // Classes outside the build output, such as the JDK and JUnit, come from
                        // the parent as usual.
                        return super.loadClass(name, resolve);
                    }
                }
            }
        }) {
            // Reflection through the isolated loader is needed: Dist and FMLEnvironment as seen by
            // this test are different classes from the isolated copies, so setting the test's own
            // field would not reach them.
            Object dedicatedServer = server.loadClass(Dist.class.getName()).getField("DEDICATED_SERVER").get(null);
            // The side must be set before the ElveTec class is loaded in this loader, so that
            // construction sees DEDICATED_SERVER.
            server.loadClass(FMLEnvironment.class.getName()).getField("dist").set(null, dedicatedServer);
            server.loadClass(ElveTec.class.getName()).getConstructor(IEventBus.class)
                    .newInstance(BusBuilder.builder().build());
        }
    }
}
