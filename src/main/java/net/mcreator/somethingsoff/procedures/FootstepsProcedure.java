/*
 * Plays a one-off footstep sound at a player in two stages while m_20142_ returns true, driven by
 * the player's capability timer and flags. With the timer from 48000 up to 84000, the first stage
 * can fire once, setting footsteps and one direction flag. From 84000 on, the second stage can
 * fire once, but only after the first, setting footsteps2 and its own direction flag and using the
 * fast sounds. Each stage rolls 0.0005 per call and records and syncs its flags before the block
 * under the player picks a plain or a dirt variant. The public execute runs the same logic without
 * an event.
 */
package net.mcreator.somethingsoff.procedures;

import javax.annotation.Nullable;

import net.mcreator.somethingsoff.network.SomethingsOffModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class FootstepsProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so each player gets one roll per tick.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(),
					event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Lets other code run the check directly; the event parameter is unused below.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Nothing happens while m_20142_ returns false, whatever the timer holds.
		if (entity.m_20142_()) {
			// Stages are chosen by timer alone: at 84000 or above, the else-if first stage is
			// skipped, so a player whose footsteps flag is still false by then can reach neither
			// stage.
			if ((entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new SomethingsOffModVariables.PlayerVariables())).timer >= 84000) {
				if ((entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SomethingsOffModVariables.PlayerVariables())).footsteps
						&& !(entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new SomethingsOffModVariables.PlayerVariables())).footsteps2) {
					// About one call in 2000 passes; at one call per tick, that averages 2000
					// qualifying ticks before the stage fires.
					if (Math.random() < 0.0005) {
						{
							// The flag is set before the sound plays, so this stage fires only
							// once. Nothing resets footsteps2.
							boolean _setval = true;
							// Each flag write syncs on its own, so a firing facing a compass
							// direction sends two syncs: one for this flag and one for the
							// direction.
							entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.footsteps2 = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// m_6350_ is called again for each comparison; exactly one of the four
						// footsteps2 direction flags is set when it returns NORTH, SOUTH, WEST or
						// EAST, and none is set for any other value.
						if (entity.m_6350_() == Direction.NORTH) {
							{
								boolean _setval = true;
								entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.footsteps2_north = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						} else if (entity.m_6350_() == Direction.SOUTH) {
							{
								boolean _setval = true;
								entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.footsteps2_south = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						} else if (entity.m_6350_() == Direction.WEST) {
							{
								boolean _setval = true;
								entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.footsteps2_west = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						} else if (entity.m_6350_() == Direction.EAST) {
							{
								boolean _setval = true;
								entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.footsteps2_east = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						}
						// The block one below the player picks the sound: anything other than
						// f_50440_ and f_50493_ gives fast_step, and either of those gives
						// fast_dirt_step. For a player at y = 64, the block at y = 63 is checked.
						if (world.m_8055_(BlockPos.m_274561_(x, y - 1, z)).m_60734_() != Blocks.f_50440_
								&& world.m_8055_(BlockPos.m_274561_(x, y - 1, z)).m_60734_() != Blocks.f_50493_) {
							// The sound plays at the player's own position; m_5776_ picks between
							// m_5594_ with a null player and m_7785_.
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("somethings_off:fast_step")),
											SoundSource.PLAYERS, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("somethings_off:fast_step")),
											SoundSource.PLAYERS, 1, 1, false);
								}
							}
						} else {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("somethings_off:fast_dirt_step")),
											SoundSource.PLAYERS, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("somethings_off:fast_dirt_step")),
											SoundSource.PLAYERS, 1, 1, false);
								}
							}
						}
					}
				}
			} else if ((entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new SomethingsOffModVariables.PlayerVariables())).timer >= 48000) {
				// First stage: runs for a timer from 48000 up to but not including 84000, and only
				// while footsteps is false. Setting footsteps below both ends this stage and makes
				// the second stage reachable.
				if (!(entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SomethingsOffModVariables.PlayerVariables())).footsteps) {
					if (Math.random() < 0.0005) {
						{
							// The flag is set before the sound plays, so this stage fires once;
							// nothing here resets footsteps.
							boolean _setval = true;
							entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.footsteps = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// Same direction handling as the second stage, but it writes the
						// footsteps_ flags, which are kept apart from the footsteps2_ ones.
						if (entity.m_6350_() == Direction.NORTH) {
							{
								boolean _setval = true;
								entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.footsteps_north = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						} else if (entity.m_6350_() == Direction.SOUTH) {
							{
								boolean _setval = true;
								entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.footsteps_south = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						} else if (entity.m_6350_() == Direction.WEST) {
							{
								boolean _setval = true;
								entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.footsteps_west = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						} else if (entity.m_6350_() == Direction.EAST) {
							{
								boolean _setval = true;
								entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.footsteps_east = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						}
						// Same block test as the second stage, choosing step or dirt_step in place
						// of the fast variants.
						if (world.m_8055_(BlockPos.m_274561_(x, y - 1, z)).m_60734_() != Blocks.f_50440_
								&& world.m_8055_(BlockPos.m_274561_(x, y - 1, z)).m_60734_() != Blocks.f_50493_) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("somethings_off:step")), SoundSource.PLAYERS, 1,
											1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("somethings_off:step")), SoundSource.PLAYERS, 1,
											1, false);
								}
							}
						} else {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("somethings_off:dirt_step")),
											SoundSource.PLAYERS, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("somethings_off:dirt_step")),
											SoundSource.PLAYERS, 1, 1, false);
								}
							}
						}
					}
				}
			}
		}
	}
}
