/*
 * Registers the two payloads the sealing screen sends to the server, each with its type, stream
 * codec and static handler. The mod constructor adds register as a listener, so this runs during
 * the payload registration event.
 */
package com.elvetec;

import com.elvetec.network.ToggleCharmPayload;
import com.elvetec.network.UpdateCapsPayload;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModNetworking {

    public static void register(RegisterPayloadHandlersEvent event) {
        // Both payloads share this registrar, so they carry the same channel version string.
        PayloadRegistrar registrar = event.registrar(ElveTec.MODID).versioned("1");

        // playToServer binds the handler on the server side only; the client only ever sends these
        // payloads.
        registrar.playToServer(
                UpdateCapsPayload.TYPE,
                UpdateCapsPayload.STREAM_CODEC,
                (payload, context) -> UpdateCapsPayload.handle(payload, context)
        );

        registrar.playToServer(
                ToggleCharmPayload.TYPE,
                ToggleCharmPayload.STREAM_CODEC,
                (payload, context) -> ToggleCharmPayload.handle(payload, context)
        );
    }
}
