package com.elvetec;

import com.elvetec.data.PlayerSealingData;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {
    public static final DeferredRegister<net.neoforged.neoforge.attachment.AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, ElveTec.MODID);

    /**
     * The raw cast narrows the holder to the PlayerSealingData type. A player without data gets a
     * new PlayerSealingData, and CODEC saves it with the player.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final DeferredHolder<net.neoforged.neoforge.attachment.AttachmentType<?>,
            net.neoforged.neoforge.attachment.AttachmentType<PlayerSealingData>> SEALING_DATA =
            (DeferredHolder) ATTACHMENT_TYPES.register("sealing_data",
                    () -> net.neoforged.neoforge.attachment.AttachmentType
                            .builder(PlayerSealingData::new)
                            .serialize(PlayerSealingData.CODEC)
                            .build());
}
