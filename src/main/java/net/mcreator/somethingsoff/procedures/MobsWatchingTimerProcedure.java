/*
 * This counts, in the player's capability, the ticks during which mobs_watching is true. Once the
 * count reaches 60000, it clears mobs_watching and resets the count to 0. It runs at the end phase
 * of each player tick, and the capability is its only state.
 */
package net.mcreator.somethingsoff.procedures;

import javax.annotation.Nullable;

import net.mcreator.somethingsoff.network.SomethingsOffModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MobsWatchingTimerProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// With no capability, the read falls back to a new PlayerVariables and the ifPresent
		// writes below do nothing.
		if ((entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).mobs_watching) {
			{
				// The new value is computed from a fresh read, then written and synced; the check
				// below reads the capability again, so it sees the incremented count.
				double _setval = (entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).mobs_watching_timer + 1;
				entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.mobs_watching_timer = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Worked case: starting from 0, the 60000th counted tick brings the timer to 60000 and
			// triggers the reset. The flag is cleared first, so on the next tick counting stops
			// until something sets mobs_watching again.
			if ((entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SomethingsOffModVariables.PlayerVariables())).mobs_watching_timer >= 60000) {
				{
					boolean _setval = false;
					entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.mobs_watching = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = 0;
					entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.mobs_watching_timer = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}
