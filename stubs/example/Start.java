// The start: does the host's part for the mod, as NeoForge and Minecraft would, and no more. It
// loads the mod, prints what got registered, then has a player use the Charm of Sealing from the
// main hand and renders the screen that opens to a PNG.
package example;

import com.elvetec.ElveTec;
import com.elvetec.ModItems;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Start {
    public static void main(String[] args) throws Exception {
        ModLoader.load(ElveTec.class);
        BuiltInRegistries.ITEM.holders().forEach(h -> System.out.println("item: " + h.key().location()
                + " (stacks to " + h.value().getDefaultMaxStackSize() + ")"));
        BuiltInRegistries.MENU.holders().forEach(h -> System.out.println("menu: " + h.key().location()
                + (RegisterMenuScreensEvent.SCREENS.containsKey(h.value()) ? " (with a screen)" : "")));
        NeoForgeRegistries.ATTACHMENT_TYPES.holders().forEach(h -> System.out.println("attachment: " + h.key().location()));
        PayloadRegistrar.TO_SERVER.forEach((type, registration) -> System.out.println(
                "payload to server: " + type.id() + " (version " + registration.version() + ")"));

        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level);
        player.getInventory().setItem(player.getInventory().selected, new ItemStack(ModItems.CHARM_OF_SEALING.get()));
        player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(level, player, InteractionHand.MAIN_HAND);

        BufferedImage image = new BufferedImage(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Minecraft.getInstance().screen.render(new GuiGraphics(image), 0, 0, 0);
        File png = new File("target/sealing-screen.png");
        ImageIO.write(image, "png", png);
        System.out.println("screen opened: " + Minecraft.getInstance().screen.getClass().getSimpleName()
                + ", rendered to " + png.getAbsolutePath());
    }
}
