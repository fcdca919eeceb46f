/*
 * Each player tick's end phase, this rolls a rare chance to spawn an entity of type
 * EntityType.f_20465_ sixteen blocks ahead of the player, along the direction m_6350_ returns, and
 * then records in the player's capability that it happened. Eligibility depends on three
 * capability fields (timer, random_orbs_counter and lightning_bolt) and on the player's height.
 * The spawn also needs the block one below the target point to be Blocks.f_50440_. Setting
 * lightning_bolt to true closes the gate for that player, since nothing here sets it back to
 * false.
 */
package net.mcreator.somethingsoff.procedures;

import javax.annotation.Nullable;

import net.mcreator.somethingsoff.network.SomethingsOffModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LightningBoltProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase passes, so each tick event runs the check once rather than at both
		// start and end.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Public entry with no event; the body never reads the event argument, so both paths behave
	 * alike.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Each getCapability read falls back to a new PlayerVariables when the capability is
		// absent, so the gate then uses that object's default field values. The random roll comes
		// last and is only taken once the other conditions hold; at 0.0005 per tick, an eligible
		// player waits on average 2000 ticks.
		if ((entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).timer >= 180000
				&& (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).random_orbs_counter >= 2
				&& entity.m_20186_() >= 60 && !(entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).lightning_bolt
				&& Math.random() < 0.0005) {
			// Only NORTH, SOUTH, WEST and EAST are handled; any other value leaves the tick with
			// no effect and the flag unset. NORTH subtracts 16 from z, SOUTH adds 16 to z, WEST
			// subtracts 16 from x and EAST adds 16 to x.
			if (entity.m_6350_() == Direction.NORTH) {
				// The block checked sits one below the spawn point, at y - 1, while the entity is
				// placed at y.
				if (world.m_8055_(BlockPos.m_274561_(x, y - 1, z - 16)).m_60734_() == Blocks.f_50440_) {
					// Spawning needs a ServerLevel; on any other accessor no entity is made, but
					// the flag below is still set once the block check passes.
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.f_20465_.m_20615_(_level);
						entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z - 16)));
						// m_20874_(true) is only called when the created entity is a
						// LightningBolt.
						if (entityToSpawn instanceof LightningBolt _li)
							_li.m_20874_(true);
						_level.m_7967_(entityToSpawn);
					}
					{
						boolean _setval = true;
						// ifPresent writes and syncs only when the capability exists; without it
						// the flag stays false and the check can fire again on later ticks.
						entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.lightning_bolt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			} else if (entity.m_6350_() == Direction.SOUTH) {
				if (world.m_8055_(BlockPos.m_274561_(x, y - 1, z + 16)).m_60734_() == Blocks.f_50440_) {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.f_20465_.m_20615_(_level);
						entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z + 16)));
						if (entityToSpawn instanceof LightningBolt _li)
							_li.m_20874_(true);
						_level.m_7967_(entityToSpawn);
					}
					{
						boolean _setval = true;
						entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.lightning_bolt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			} else if (entity.m_6350_() == Direction.WEST) {
				if (world.m_8055_(BlockPos.m_274561_(x - 16, y - 1, z)).m_60734_() == Blocks.f_50440_) {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.f_20465_.m_20615_(_level);
						entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x - 16, y, z)));
						if (entityToSpawn instanceof LightningBolt _li)
							_li.m_20874_(true);
						_level.m_7967_(entityToSpawn);
					}
					{
						boolean _setval = true;
						entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.lightning_bolt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			} else if (entity.m_6350_() == Direction.EAST) {
				if (world.m_8055_(BlockPos.m_274561_(x + 16, y - 1, z)).m_60734_() == Blocks.f_50440_) {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.f_20465_.m_20615_(_level);
						entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x + 16, y, z)));
						if (entityToSpawn instanceof LightningBolt _li)
							_li.m_20874_(true);
						_level.m_7967_(entityToSpawn);
					}
					{
						boolean _setval = true;
						entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.lightning_bolt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		}
	}
}
