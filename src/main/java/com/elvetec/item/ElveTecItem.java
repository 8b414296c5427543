/*
 * An item that opens the sealing menu when used and keeps an on/off flag in its custom data
 * component. The tick handler and the menu both read that flag through isActive. On the server,
 * use opens SealingMenu through MenuConstructorProvider, and writeExtraData sends the first
 * snapshot of entries to the client. The tooltip reads the same flag to pick its active or
 * inactive lines.
 */
package com.elvetec.item;

import com.elvetec.menu.SealingMenu;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class ElveTecItem extends Item {

    /**
     * Boolean key inside the stack's CUSTOM_DATA tag.
     */
    public static final String ACTIVE_TAG = "Sealing_Active";

    public ElveTecItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only the server opens the menu; both sides return sidedSuccess for the interaction
        // result.
        if (!level.isClientSide() && player instanceof ServerPlayer sp) {
            sp.openMenu(new MenuConstructorProvider(player, hand),
                    buf -> SealingMenu.writeExtraData(player, hand, buf));
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        if (isActive(stack)) {
            tooltip.add(Component.translatable("item.elvetec.charm_of_sealing.tooltip.active")
                    .withStyle(ChatFormatting.RED));
            tooltip.add(Component.translatable("item.elvetec.charm_of_sealing.tooltip.active2")
                    .withStyle(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.translatable("item.elvetec.charm_of_sealing.tooltip.inactive")
                    .withStyle(ChatFormatting.GRAY));
        }
    }

    public static boolean isActive(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return false;
        // A stack with no custom data, or a tag without the key, reads as inactive, since
        // getBoolean returns false for a missing key.
        return data.copyTag().getBoolean(ACTIVE_TAG);
    }

    public static void setActive(ItemStack stack, boolean active) {
        // Starts from CustomData.EMPTY when the stack has no custom data. Other keys in an
        // existing tag are copied and kept, and only ACTIVE_TAG is overwritten.
        stack.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, existing -> {
            CompoundTag tag = existing.copyTag();
            tag.putBoolean(ACTIVE_TAG, active);
            return CustomData.of(tag);
        });
    }

    private record MenuConstructorProvider(Player player, InteractionHand hand)
            implements MenuProvider {
        @Override public Component getDisplayName() {
            return Component.translatable("container.elvetec.sealing_menu");
        }
        @Override public AbstractContainerMenu
        createMenu(int id, Inventory inv, Player p) {
            // Passes the hand recorded at use time, so the server menu reads the same held stack
            // whose state writeExtraData sends to the client.
            return new SealingMenu(id, inv, p, hand);
        }
    }
}
