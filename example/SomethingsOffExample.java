// The host's part, as a server does it: loads the mod through the stand-in's loader, makes a level
// and a player, ticks them and prints what the mod did. Not part of the mod.
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import net.mcreator.somethingsoff.network.SomethingsOffModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class SomethingsOffExample {
	/**
	 * Gives the entity's player-variables capability, or null when it has none; players get one
	 * from the mod's attach handler, so the suppliers below read live fields.
	 */
	static SomethingsOffModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	public static void main(String[] args) throws Exception {
		// Loads the mod package first, so its subscribers are on the bus before the players below
		// are created and any tick is posted.
		FMLJavaModLoadingContext.load("net.mcreator.somethingsoff");
		ServerLevel level = new ServerLevel();
		// A block tagged minecraft:doors with an open property, placed at 5 64 3 for the door job
		// to find.
		Block door = new Block("door", Set.of(BlockTags.create(new ResourceLocation("minecraft:doors"))), new BooleanProperty("open"));
		level.m_7731_(new BlockPos(5, 64, 3), door.defaultState(), 3);
		// Ground at y 63: the same block 16 and 20 blocks north, where the tests expect the bolt
		// and the orbs and loot, and another block under the player, which decides the step sound.
		level.m_7731_(new BlockPos(0, 63, -16), Blocks.f_50440_.defaultState(), 3);
		level.m_7731_(new BlockPos(0, 63, -20), Blocks.f_50440_.defaultState(), 3);
		level.m_7731_(new BlockPos(0, 63, 0), Blocks.f_50493_.defaultState(), 3);
		// Variables set on one player, saved and loaded into another, show they survive a save;
		// mobs_watching true gives the watching timer job something to end.
		ServerPlayer saved = new ServerPlayer(level);
		vars(saved).mobs_watching = true;
		ServerPlayer player = new ServerPlayer(level);
		player.load(saved.save());
		// Feet at y 64 stand on the ground row at y 63.
		player.y = 64;
		player.sprinting = true;
		SomethingsOffModVariables.PlayerVariables vars = vars(player);
		GameRules rules = level.m_6106_().m_5470_();
		// Index 0 marks the rule going off, index 1 its coming back; only index 1 ends the
		// mob-spawning job.
		boolean[] ruleWentOffAndOn = {false, false};
		// Insertion order fixes the order of the reports; each supplier turns true once that job's
		// effect shows in the variables or the rule.
		Map<String, BooleanSupplier> jobs = new LinkedHashMap<>();
		jobs.put("TimerProcedure", () -> vars.timer > 0);
		jobs.put("DoorOpensProcedure", () -> vars.door_opens);
		jobs.put("FootstepsProcedure", () -> vars.footsteps2);
		jobs.put("LightningBoltProcedure", () -> vars.lightning_bolt);
		jobs.put("MobsNotSpawningProcedure", () -> ruleWentOffAndOn[1]);
		jobs.put("MobsWatchingTimerProcedure", () -> !vars.mobs_watching);
		jobs.put("RandomMobLootProcedure", () -> vars.random_mob_loot_counter == 2);
		jobs.put("RandomOrbsProcedure", () -> vars.random_orbs_counter == 3);
		Set<String> shown = new HashSet<>();
		// Runs until every job has shown or two million ticks pass; each tick posts one START and
		// one END event.
		for (int tick = 1; tick <= 2_000_000 && shown.size() < jobs.size(); tick++) {
			// Day is the first half of each 24000-tick cycle: tick 11999 is day, ticks 12000 and
			// 36000 are night.
			level.day = tick % 24000 < 12000;
			// From here on the player is over another block.
			if (tick == 84000)
				level.m_7731_(new BlockPos(0, 63, 0), Blocks.f_50041_.defaultState(), 3);
			// Snapshots before the tick so only its changes get printed; the copy is needed
			// because the level's own map changes in place.
			Map<BlockPos, BlockState> blocks = new HashMap<>(level.blocks);
			int sounds = level.sounds.size(), entities = level.entities.size();
			boolean rule = rules.m_46207_(GameRules.f_46134_);
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
			// Only entries appended during this tick, counted from the sizes taken before it.
			for (Level.PlayedSound sound : level.sounds.subList(sounds, level.sounds.size()))
				System.out.printf("tick %d: sound %s at %s %s %s%n", tick, sound.sound().location(), sound.x(), sound.y(), sound.z());
			for (Entity entity : level.entities.subList(entities, level.entities.size()))
				System.out.printf("tick %d: %s added at %s %s %s, %s%n", tick, entity.getClass().getSimpleName(), entity.x, entity.y, entity.z,
						entity instanceof ItemEntity item ? "item " + item.stack.item()
								: entity instanceof ExperienceOrb orb ? "value " + orb.value : "visual only " + ((LightningBolt) entity).visualOnly);
			// A block absent from the snapshot compares against null, so newly placed blocks print
			// too.
			for (Map.Entry<BlockPos, BlockState> block : level.blocks.entrySet())
				if (!block.getValue().equals(blocks.get(block.getKey())))
					System.out.printf("tick %d: block at %s is now %s %s%n", tick, block.getKey(), block.getValue().block(), block.getValue().values());
			if (rule != rules.m_46207_(GameRules.f_46134_)) {
				ruleWentOffAndOn[rule ? 0 : 1] = true;
				System.out.printf("tick %d: game rule f_46134_ is now %s%n", tick, !rule);
			}
			for (Map.Entry<String, BooleanSupplier> job : jobs.entrySet())
				if (job.getValue().getAsBoolean() && shown.add(job.getKey()))
					System.out.printf("tick %d: %s has shown its effect%n", tick, job.getKey());
		}
		// TreeMap sorts the keys so the printout order is stable.
		System.out.println("player variables: " + new TreeMap<>(vars.writeNBT().values));
		jobs.keySet().stream().filter(job -> !shown.contains(job)).forEach(job -> System.out.println(job + " showed nothing"));
	}
}
