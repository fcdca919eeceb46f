/*
 * Registers four sound events under the somethings_off namespace through one deferred register,
 * each keyed by the same path as its sound location. The procedures look these up by full name,
 * such as somethings_off:fast_step, so the register path and the ResourceLocation path must stay
 * identical.
 */
package net.mcreator.somethingsoff.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SomethingsOffModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
			"somethings_off");
	/**
	 * Each supplier runs when the registry fills, not when this class loads.
	 */
	public static final RegistryObject<SoundEvent> STEP = REGISTRY.register("step",
			() -> SoundEvent.m_262824_(new ResourceLocation("somethings_off", "step")));
	public static final RegistryObject<SoundEvent> FAST_STEP = REGISTRY.register("fast_step",
			() -> SoundEvent.m_262824_(new ResourceLocation("somethings_off", "fast_step")));
	public static final RegistryObject<SoundEvent> DIRT_STEP = REGISTRY.register("dirt_step",
			() -> SoundEvent.m_262824_(new ResourceLocation("somethings_off", "dirt_step")));
	public static final RegistryObject<SoundEvent> FAST_DIRT_STEP = REGISTRY.register("fast_dirt_step",
			() -> SoundEvent.m_262824_(new ResourceLocation("somethings_off", "fast_dirt_step")));
}
