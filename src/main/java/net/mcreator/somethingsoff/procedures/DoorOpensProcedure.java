/*
 * Once per player tick, may open one door near a player whose timer has reached 48000, in the
 * branch where the world is not a Level or m_46461_ returns false. A roll of about one in 100,000
 * gates a scan of the blocks around the player. At a block in the doors tag, the door's open
 * property is set true and a door-open sound plays. The door's absolute coordinates and the
 * door_opens flag are then written to the player's variables capability and synced. The public
 * execute runs the same logic without an event.
 */
package net.mcreator.somethingsoff.procedures;

import javax.annotation.Nullable;

import net.mcreator.somethingsoff.network.SomethingsOffModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class DoorOpensProcedure {
	/**
	 * Only the END phase is handled, so each player gets one check per tick rather than two.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(),
					event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Entry for callers with no event; the event argument is never read by the logic below.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		// True when world is not a Level, or when m_46461_ returns false.
		if ((world instanceof Level _lvl && _lvl.m_46461_()) == false) {
			// Runs only from timer 48000 on, and only until door_opens is set. Nothing clears
			// door_opens, so this fires at most once per player. A missing capability
			// falls back to a fresh PlayerVariables instance.
			if ((entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new SomethingsOffModVariables.PlayerVariables())).timer >= 48000
							&& !(entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new SomethingsOffModVariables.PlayerVariables())).door_opens) {
				// Roughly one call in 100,000 passes, which also keeps the 13,824-block scan off
				// almost every tick.
				if (Math.random() < 0.00001) {
					// Scan a 24x24x24 cube around the player and open the first door found
					sx = -12;
					// Each axis starts at -12 and steps by 1 for 24 iterations, covering offsets
					// -12 through 11; for a player at x = 100 that is x 88 to 111. The order is x
					// outermost, then y, then z.
					for (int index0 = 0; index0 < 24; index0++) {
						sy = -12;
						for (int index1 = 0; index1 < 24; index1++) {
							sz = -12;
							for (int index2 = 0; index2 < 24; index2++) {
								// Membership is tested against the minecraft:doors block tag, so
								// any block in that tag qualifies.
								if (world.m_8055_(BlockPos.m_274561_(x + sx, y + sy, z + sz))
										.m_204336_(BlockTags.create(new ResourceLocation("minecraft:doors")))) {
									// Re-reading door_opens here is what stops later doors in the
									// same scan once one is opened, because the flag is set
									// through the capability below; with no capability attached,
									// the fallback instance reads false each time.
									if (!(entity
											.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new SomethingsOffModVariables.PlayerVariables())).door_opens) {
										{
											BlockPos _bp = BlockPos.m_274561_(x + sx, y + sy, z + sz);
											BlockState _bs = world.m_8055_(_bp);
											// The open property is looked up by name; if the block
											// has no boolean property called open, the state is
											// left as is, but the sound and variable writes below
											// still run.
											Property<?> _property = _bs.m_60734_().m_49965_().m_61081_("open");
											if (_property instanceof BooleanProperty _getbp)
												world.m_7731_(_bp, _bs.m_61124_(_getbp, true), 3);
										}
										// m_5776_ picks between m_5594_ with a null player and
										// m_7785_; both branches use the vanilla wooden door open
										// sound, whatever the door's type.
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(x + sx, y + sy, z + sz),
														ForgeRegistries.SOUND_EVENTS
																.getValue(new ResourceLocation("block.wooden_door.open")),
														SoundSource.BLOCKS, 1, 1);
											} else {
												_level.m_7785_(x + sx, y + sy, z + sz,
														ForgeRegistries.SOUND_EVENTS
																.getValue(new ResourceLocation("block.wooden_door.open")),
														SoundSource.BLOCKS, 1, 1, false);
											}
										}
										{
											// Stores absolute block coordinates, not offsets; each
											// of the four writes syncs on its own, so one door
											// opening causes four sync calls.
											double _setval = x + sx;
											entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.ifPresent(capability -> {
														capability.sx = _setval;
														capability.syncPlayerVariables(entity);
													});
										}
										{
											double _setval = y + sy;
											entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.ifPresent(capability -> {
														capability.sy = _setval;
														capability.syncPlayerVariables(entity);
													});
										}
										{
											double _setval = z + sz;
											entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.ifPresent(capability -> {
														capability.sz = _setval;
														capability.syncPlayerVariables(entity);
													});
										}
										{
											boolean _setval = true;
											entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.ifPresent(capability -> {
														capability.door_opens = _setval;
														capability.syncPlayerVariables(entity);
													});
										}
									}
								}
								sz = sz + 1;
							}
							sy = sy + 1;
						}
						sx = sx + 1;
					}
				}
			}
		}
	}
}
