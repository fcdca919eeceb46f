// Stand-in for Forge, not the real class (see README).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class ForgeRegistries {
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>();
	static {
		ResourceLocation woodenDoorOpen = new ResourceLocation("block.wooden_door.open");
		SOUND_EVENTS.register(woodenDoorOpen, SoundEvent.m_262824_(woodenDoorOpen));
	}
}
