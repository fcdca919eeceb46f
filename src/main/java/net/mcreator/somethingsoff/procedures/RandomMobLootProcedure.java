/*
 * Drops a small random batch of item stacks twenty blocks ahead of a player on rare ticks and
 * counts each drop in a per-player capability field. onPlayerTick hands the END phase of every
 * player tick to execute with the player's level and position. execute checks several per-player
 * capability values, the height, m_20142_ and a 0.0002 roll, then picks the target cell from the
 * m_6350_ direction. One of those checks needs random_orbs_counter at 2 or more, the field
 * RandomOrbsProcedure raises on each orb spawn, so the two procedures share that state.
 */
package net.mcreator.somethingsoff.procedures;

import javax.annotation.Nullable;

import net.mcreator.somethingsoff.network.SomethingsOffModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RandomMobLootProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase goes on, so the check runs once per tick per player and not for both
		// phases.
		if (event.phase == TickEvent.Phase.END) {
			// The y passed here equals the value the gate reads from the entity itself. A caller
			// of the public overload could pass a different position, which moves the target cell
			// but not the height test.
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Entry for callers without an event; the worker never reads event, so the null changes
	 * nothing.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity leaves before any capability lookup. Each lookup below falls back to a new
		// default PlayerVariables when the capability is absent, so the gate then compares default
		// field values.
		if (entity == null)
			return;
		// Rarely drops items 20 blocks ahead of a sprinting player, if the block below that spot matches
		if ((entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).timer >= 150000
				&& entity.m_20186_() >= 60 && entity.m_20142_()
				&& (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).random_orbs_counter >= 2
				&& (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).random_mob_loot_counter < 2 && Math.random() < 0.0002) {
			// Only the four horizontal values are compared; any other value from m_6350_ matches
			// no branch, and the call ends with nothing spawned or counted. Example: a player at
			// (100.5, 64, 200.5) in this NORTH branch has the block at (100.5, 63, 180.5) tested,
			// and the stacks drop at (100.5, 64, 180.5).
			if (entity.m_6350_() == Direction.NORTH) {
				// The block one below the drop height must be Blocks.f_50440_; otherwise this
				// passed roll is spent with no drop and no counter change.
				if ((world.m_8055_(BlockPos.m_274561_(x, y - 1, (z - 20)))).m_60734_() == Blocks.f_50440_) {
					// Three-way pick: 0.33 for this pair, then a fresh 0.5 roll on the rest gives
					// 0.67 × 0.5 = 0.335 to each of the other two branches.
					if (Math.random() < 0.33) {
						// The bound sits in the loop condition, so Mth.m_216263_ is called again
						// on every test. The count therefore comes from those repeated draws, each
						// truncated by the int cast, and not from one draw made up front.
						for (int index0 = 0; index0 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index0++) {
							// Spawning only happens on a ServerLevel; on other accessors the loop
							// still runs and draws bounds but creates nothing.
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, (z - 20), new ItemStack(Items.f_42579_));
								// Every stack this class spawns gets the same m_32010_ argument of
								// 10 before it is added to the level.
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
						for (int index1 = 0; index1 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index1++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, (z - 20), new ItemStack(Items.f_42454_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
					} else if (Math.random() < 0.5) {
						for (int index2 = 0; index2 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index2++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, (z - 20), new ItemStack(Items.f_42581_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
						for (int index3 = 0; index3 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index3++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, (z - 20), new ItemStack(Items.f_42402_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
					} else {
						for (int index4 = 0; index4 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index4++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, (z - 20), new ItemStack(Items.f_42658_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
						if (world instanceof ServerLevel _level) {
							// This branch adds exactly one Blocks.f_50041_ stack after the looped
							// ones, so on a ServerLevel it drops at least one item.
							ItemEntity entityToSpawn = new ItemEntity(_level, x, y, (z - 20), new ItemStack(Blocks.f_50041_));
							entityToSpawn.m_32010_(10);
							_level.m_7967_(entityToSpawn);
						}
					}
					{
						// The new value is read before the write. If the capability is absent,
						// ifPresent skips both the write and the sync, and the increment is lost.
						// The block sits outside the ServerLevel checks, so it runs whenever the
						// block test passes. With the gate needing a value below 2, a counter
						// starting at 0 goes 0 → 1 → 2, and drops stop until other code lowers it.
						double _setval = (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).random_mob_loot_counter + 1;
						entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.random_mob_loot_counter = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			} else if (entity.m_6350_() == Direction.SOUTH) {
				// SOUTH mirrors the NORTH branch with the offset on +z; the item picks and the
				// counter step match.
				if ((world.m_8055_(BlockPos.m_274561_(x, y - 1, (z + 20)))).m_60734_() == Blocks.f_50440_) {
					if (Math.random() < 0.33) {
						for (int index5 = 0; index5 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index5++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, (z + 20), new ItemStack(Items.f_42579_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
						for (int index6 = 0; index6 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index6++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, (z + 20), new ItemStack(Items.f_42454_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
					} else if (Math.random() < 0.5) {
						for (int index7 = 0; index7 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index7++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, (z + 20), new ItemStack(Items.f_42581_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
						for (int index8 = 0; index8 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index8++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, (z + 20), new ItemStack(Items.f_42402_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
					} else {
						for (int index9 = 0; index9 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index9++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, (z + 20), new ItemStack(Items.f_42658_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
						if (world instanceof ServerLevel _level) {
							ItemEntity entityToSpawn = new ItemEntity(_level, x, y, (z + 20), new ItemStack(Blocks.f_50041_));
							entityToSpawn.m_32010_(10);
							_level.m_7967_(entityToSpawn);
						}
					}
					{
						double _setval = (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).random_mob_loot_counter + 1;
						entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.random_mob_loot_counter = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			} else if (entity.m_6350_() == Direction.WEST) {
				// WEST moves the target to x - 20 and leaves z unchanged.
				if ((world.m_8055_(BlockPos.m_274561_((x - 20), y - 1, z))).m_60734_() == Blocks.f_50440_) {
					if (Math.random() < 0.33) {
						for (int index10 = 0; index10 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index10++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, (x - 20), y, z, new ItemStack(Items.f_42579_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
						for (int index11 = 0; index11 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index11++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, (x - 20), y, z, new ItemStack(Items.f_42454_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
					} else if (Math.random() < 0.5) {
						for (int index12 = 0; index12 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index12++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, (x - 20), y, z, new ItemStack(Items.f_42581_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
						for (int index13 = 0; index13 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index13++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, (x - 20), y, z, new ItemStack(Items.f_42402_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
					} else {
						for (int index14 = 0; index14 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index14++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, (x - 20), y, z, new ItemStack(Items.f_42658_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
						if (world instanceof ServerLevel _level) {
							ItemEntity entityToSpawn = new ItemEntity(_level, (x - 20), y, z, new ItemStack(Blocks.f_50041_));
							entityToSpawn.m_32010_(10);
							_level.m_7967_(entityToSpawn);
						}
					}
					{
						double _setval = (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).random_mob_loot_counter + 1;
						entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.random_mob_loot_counter = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			} else if (entity.m_6350_() == Direction.EAST) {
				// EAST uses x + 20. Each of the four branches holds its own copy of the items,
				// offsets and counter rule, so a change must be made in all four.
				if ((world.m_8055_(BlockPos.m_274561_((x + 20), y - 1, z))).m_60734_() == Blocks.f_50440_) {
					if (Math.random() < 0.33) {
						for (int index15 = 0; index15 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index15++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, (x + 20), y, z, new ItemStack(Items.f_42579_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
						for (int index16 = 0; index16 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index16++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, (x + 20), y, z, new ItemStack(Items.f_42454_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
					} else if (Math.random() < 0.5) {
						for (int index17 = 0; index17 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index17++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, (x + 20), y, z, new ItemStack(Items.f_42581_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
						for (int index18 = 0; index18 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index18++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, (x + 20), y, z, new ItemStack(Items.f_42402_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
					} else {
						for (int index19 = 0; index19 < (int) (Mth.m_216263_(RandomSource.m_216327_(), 0, 2)); index19++) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, (x + 20), y, z, new ItemStack(Items.f_42658_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
						if (world instanceof ServerLevel _level) {
							ItemEntity entityToSpawn = new ItemEntity(_level, (x + 20), y, z, new ItemStack(Blocks.f_50041_));
							entityToSpawn.m_32010_(10);
							_level.m_7967_(entityToSpawn);
						}
					}
					{
						// Only one direction branch runs per call, so the counter rises by at most
						// one per tick.
						double _setval = (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).random_mob_loot_counter + 1;
						entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.random_mob_loot_counter = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		}
	}
}
