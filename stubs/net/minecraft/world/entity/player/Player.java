// Stand-in for Minecraft 1.21.1's Player: its level, inventory, open menu and NeoForge data
// attachments. save and load write and read each serializable attachment through its codec, as
// saving and loading a player does.
package net.minecraft.world.entity.player;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Player extends LivingEntity {
    private final Level level;
    private final Inventory inventory = new Inventory();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    /**
     * This inventory menu has no slots; the real one is an InventoryMenu over the inventory and
     * crafting grid.
     */
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0) {
        @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
        @Override public boolean stillValid(Player player) { return true; }
    };
    public AbstractContainerMenu containerMenu = inventoryMenu;

    protected Player(Level level) {
        this.level = level;
        // Building a player adds it to the level here; real players join only when the level adds
        // them.
        level.players().add(this);
    }

    public Level level() { return level; }
    public Inventory getInventory() { return inventory; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND);
    }

    /**
     * A player without the attachment gets the type's default value.
     */
    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue.get());
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T data) {
        attachments.put(type.get(), data);
    }

    /**
     * Real players save attachments as NBT, not JSON.
     */
    @SuppressWarnings("unchecked")
    public JsonObject save() {
        JsonObject json = new JsonObject();
        NeoForgeRegistries.ATTACHMENT_TYPES.holders().forEach(h -> {
            Object data = attachments.get(h.value());
            if (data != null && h.value().codec != null) {
                json.add(h.key().location().toString(), ((Codec<Object>) h.value().codec).encode(data));
            }
        });
        return json;
    }

    public void load(JsonObject json) {
        NeoForgeRegistries.ATTACHMENT_TYPES.holders().forEach(h -> {
            JsonElement data = json.get(h.key().location().toString());
            if (data != null && h.value().codec != null) attachments.put(h.value(), h.value().codec.decode(data));
        });
    }
}
