/*
 * This drives a per-world cycle that may turn game rule f_46134_ off during a period in which
 * m_46461_ is false, and turns it back on when m_46461_ becomes true. Three world flags share the
 * state. mobs_not_spawning limits the roll to one per period and is cleared while m_46461_ is
 * true. mobs_not_spawning_2 records that this code turned the rule off. mobs_not_spawning_3, once
 * set, blocks the first branch for good, since nothing here clears it. The first branch also
 * requires game rule f_46140_ to be on.
 */
package net.mcreator.somethingsoff.procedures;

import javax.annotation.Nullable;

import net.mcreator.somethingsoff.network.SomethingsOffModVariables;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MobsNotSpawningProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_());
		}
	}

	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		// Worked case: on a tick where m_46461_ is false, with f_46140_ on and both flags clear,
		// the flag is set and the roll taken, and later ticks skip this branch until m_46461_
		// turns true. While m_46461_ is true, the flag is set here and cleared again below in the
		// same call, with no roll.
		if (!(SomethingsOffModVariables.WorldVariables.get(world).mobs_not_spawning_3) && world.m_6106_().m_5470_().m_46207_(GameRules.f_46140_)
				&& !(SomethingsOffModVariables.WorldVariables.get(world).mobs_not_spawning)) {
			SomethingsOffModVariables.WorldVariables.get(world).mobs_not_spawning = true;
			SomethingsOffModVariables.WorldVariables.get(world).syncData(world);
			if (!(SomethingsOffModVariables.WorldVariables.get(world).mobs_not_spawning_2)) {
				if (!((world instanceof Level _lvl && _lvl.m_46461_()))) {
					// One 0.33 roll per cycle, taken only while f_46134_ is on. A hit sets
					// mobs_not_spawning_2, which marks f_46134_ as turned off by the mod until the
					// day restores it, and turns f_46134_ off.
					if (Math.random() < 0.33 && world.m_6106_().m_5470_().m_46207_(GameRules.f_46134_)) {
						SomethingsOffModVariables.WorldVariables.get(world).mobs_not_spawning_2 = true;
						SomethingsOffModVariables.WorldVariables.get(world).syncData(world);
						world.m_6106_().m_5470_().m_46170_(GameRules.f_46134_).m_46246_(false, world.m_7654_());
					}
					// mobs_not_spawning_3 is set whenever the rule is off after the roll,
					// including when it was already off beforehand, so from then on the first
					// branch never runs again.
					if (!world.m_6106_().m_5470_().m_46207_(GameRules.f_46134_)) {
						SomethingsOffModVariables.WorldVariables.get(world).mobs_not_spawning_3 = true;
						SomethingsOffModVariables.WorldVariables.get(world).syncData(world);
					}
				}
			}
		}
		// Non-Level accessors skip this branch, so the rule is only restored on a Level, and only
		// when the mod turned it off.
		if ((world instanceof Level _lvl && _lvl.m_46461_())) {
			if (SomethingsOffModVariables.WorldVariables.get(world).mobs_not_spawning) {
				SomethingsOffModVariables.WorldVariables.get(world).mobs_not_spawning = false;
				SomethingsOffModVariables.WorldVariables.get(world).syncData(world);
			}
			if (SomethingsOffModVariables.WorldVariables.get(world).mobs_not_spawning_2) {
				SomethingsOffModVariables.WorldVariables.get(world).mobs_not_spawning_2 = false;
				SomethingsOffModVariables.WorldVariables.get(world).syncData(world);
				// The rule is only set back to true if it is still off, so a rule already on is
				// left alone.
				if (!world.m_6106_().m_5470_().m_46207_(GameRules.f_46134_)) {
					world.m_6106_().m_5470_().m_46170_(GameRules.f_46134_).m_46246_(true, world.m_7654_());
				}
			}
		}
	}
}
