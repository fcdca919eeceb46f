/*
 * Spawns one experience orb twenty blocks ahead of a player on rare ticks and counts each spawn in
 * the per-player random_orbs_counter. onPlayerTick hands the END phase of each player tick to
 * execute. execute requires a capability timer of at least 138000, height 60 or more, m_20142_, a
 * counter below 3 and a 0.00015 roll. The target cell follows m_6350_, and the block below it must
 * be Blocks.f_50440_. RandomMobLootProcedure needs this counter at 2 or more before it can drop
 * anything.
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
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered by annotation like RandomMobLootProcedure; both handlers take the same tick event in
 * an order this code does not fix.
 */
@Mod.EventBusSubscriber
public class RandomOrbsProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Public overload with a null event; the worker never reads event.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// Once the other checks pass, the 0.00015 roll succeeds about 15 times in 100,000 ticks.
		// The below-3 check allows at most three increments from zero.
		if (entity == null)
			return;
		// Rarely spawns an experience orb 20 blocks ahead of a sprinting player, if the block below that spot matches
		if ((entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).timer >= 138000 && entity.m_20186_() >= 60 && entity.m_20142_()
				&& (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).random_orbs_counter < 3 && Math.random() < 0.00015) {
			// Example: facing NORTH at (10.5, 70, -4.5), the block tested is at y 69, z -24.5, and
			// the orb appears at (10.5, 70, -24.5).
			if (entity.m_6350_() == Direction.NORTH) {
				if ((world.m_8055_(BlockPos.m_274561_(x, y - 1, (z - 20)))).m_60734_() == Blocks.f_50440_) {
					// The orb amount is Mth.m_216263_ with bounds 6 and 15, truncated by the int
					// cast. Without a ServerLevel no orb spawns, yet the counter block below still
					// runs.
					if (world instanceof ServerLevel _level)
						_level.m_7967_(new ExperienceOrb(_level, x, y, (z - 20), (int) (Mth.m_216263_(RandomSource.m_216327_(), 6, 15))));
					{
						// If the capability is absent, the read uses a default PlayerVariables and
						// ifPresent skips the write and the sync, so the increment is lost.
						double _setval = (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).random_orbs_counter + 1;
						entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.random_orbs_counter = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			} else if (entity.m_6350_() == Direction.SOUTH) {
				if ((world.m_8055_(BlockPos.m_274561_(x, y - 1, (z + 20)))).m_60734_() == Blocks.f_50440_) {
					if (world instanceof ServerLevel _level)
						_level.m_7967_(new ExperienceOrb(_level, x, y, (z + 20), (int) (Mth.m_216263_(RandomSource.m_216327_(), 6, 15))));
					{
						double _setval = (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).random_orbs_counter + 1;
						entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.random_orbs_counter = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			} else if (entity.m_6350_() == Direction.WEST) {
				if ((world.m_8055_(BlockPos.m_274561_((x - 20), y - 1, z))).m_60734_() == Blocks.f_50440_) {
					if (world instanceof ServerLevel _level)
						_level.m_7967_(new ExperienceOrb(_level, (x - 20), y, z, (int) (Mth.m_216263_(RandomSource.m_216327_(), 6, 15))));
					{
						double _setval = (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).random_orbs_counter + 1;
						entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.random_orbs_counter = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			} else if (entity.m_6350_() == Direction.EAST) {
				// EAST repeats the pattern with x + 20; each direction keeps its own copy of the
				// spawn and counter code.
				if ((world.m_8055_(BlockPos.m_274561_((x + 20), y - 1, z))).m_60734_() == Blocks.f_50440_) {
					if (world instanceof ServerLevel _level)
						_level.m_7967_(new ExperienceOrb(_level, (x + 20), y, z, (int) (Mth.m_216263_(RandomSource.m_216327_(), 6, 15))));
					{
						double _setval = (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).random_orbs_counter + 1;
						entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.random_orbs_counter = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		}
	}
}
