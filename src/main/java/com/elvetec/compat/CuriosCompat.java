package com.elvetec.compat;

import com.elvetec.item.ElveTecItem;

import net.minecraft.world.entity.player.Player;
import top.theillusivec4.curios.api.CuriosApi;

/**
 * Only called while Curios is loaded, so its classes are touched nowhere else.
 */
public class CuriosCompat {

    public static boolean isCharmActiveInCurios(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .map(inv -> inv.isEquipped(stack -> stack.getItem() instanceof ElveTecItem
                        && ElveTecItem.isActive(stack)))
                .orElse(false);
    }
}
