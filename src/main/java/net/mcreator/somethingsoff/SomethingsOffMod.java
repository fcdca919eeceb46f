/*
 * Mod entry point: its constructor hooks the sound registry onto the mod bus and registers the two
 * variable-sync messages on the channel that the variables class sends through.
 */
package net.mcreator.somethingsoff;

import net.mcreator.somethingsoff.init.SomethingsOffModSounds;
import net.mcreator.somethingsoff.network.SomethingsOffModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("somethings_off")
public class SomethingsOffMod {
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * A peer is accepted only when it reports exactly the same version string.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("somethings_off", "main"),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

	public SomethingsOffMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		SomethingsOffModSounds.REGISTRY.register(bus);
		// The ids 0 and 1 tag each message on the wire, so they must stay distinct and match on
		// both sides.
		PACKET_HANDLER.registerMessage(0, SomethingsOffModVariables.PlayerVariablesSyncMessage.class, SomethingsOffModVariables.PlayerVariablesSyncMessage::buffer,
				SomethingsOffModVariables.PlayerVariablesSyncMessage::new, SomethingsOffModVariables.PlayerVariablesSyncMessage::handler);
		PACKET_HANDLER.registerMessage(1, SomethingsOffModVariables.WorldVariablesSyncMessage.class, SomethingsOffModVariables.WorldVariablesSyncMessage::buffer,
				SomethingsOffModVariables.WorldVariablesSyncMessage::new, SomethingsOffModVariables.WorldVariablesSyncMessage::handler);
	}
}
