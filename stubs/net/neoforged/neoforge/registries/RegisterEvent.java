// Stand-in for NeoForge's RegisterEvent: fired once on the mod bus, when registries take entries.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {}
