/*
 * Registers one attachment type that keeps sealing data on each player. The mod constructor hooks
 * ATTACHMENT_TYPES to the mod event bus, and SEALING_DATA then resolves to the registered type.
 */
package com.elvetec;

import com.elvetec.data.PlayerSealingData;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {
    /**
     * Loading this class also runs the SEALING_DATA initializer, so the entry is already in the
     * register when the constructor hooks it to the bus.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, ElveTec.MODID);

    /**
     * A player without data gets a new PlayerSealingData, and CODEC saves it with the player.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerSealingData>> SEALING_DATA =
            ATTACHMENT_TYPES.register("sealing_data",
                    () -> AttachmentType.builder(PlayerSealingData::new)
                            .serialize(PlayerSealingData.CODEC)
                            .build());
}
