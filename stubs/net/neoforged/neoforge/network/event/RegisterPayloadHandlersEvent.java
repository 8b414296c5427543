// Stand-in for NeoForge's RegisterPayloadHandlersEvent: fired on the mod bus to register payloads.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    /**
     * Payloads go under version "1" unless the registrar is versioned otherwise.
     */
    public PayloadRegistrar registrar(String namespace) {
        return new PayloadRegistrar("1");
    }
}
