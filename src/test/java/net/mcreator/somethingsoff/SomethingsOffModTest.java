/*
 * JUnit tests that load the mod once through the loader, then drive it with a fresh server level
 * and player for each test. Most tests post START and END player ticks on the bus and watch the
 * player variables, the level's blocks, sounds and entities, and the mob-spawning game rule. Some
 * call a procedure's execute directly; those calls post no tick, so the timer stays where the test
 * set it. Tests preset the timer and counters near a job's threshold rather than ticking up from
 * zero.
 */
package net.mcreator.somethingsoff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.mcreator.somethingsoff.network.SomethingsOffModVariables;
import net.mcreator.somethingsoff.procedures.DoorOpensProcedure;
import net.mcreator.somethingsoff.procedures.FootstepsProcedure;
import net.mcreator.somethingsoff.procedures.LightningBoltProcedure;
import net.mcreator.somethingsoff.procedures.RandomMobLootProcedure;
import net.mcreator.somethingsoff.procedures.RandomOrbsProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The mod as the stand-in's loader joins it: a server level, a player standing at 0 64 0 and
 * facing north, ticks posted on the bus.
 */
class SomethingsOffModTest {
	static final BooleanProperty OPEN = new BooleanProperty("open");
	/**
	 * One shared door type; each test places its own copies, whose open property starts false.
	 */
	static final Block DOOR = new Block("door", Set.of(BlockTags.create(new ResourceLocation("minecraft:doors"))), OPEN);
	/**
	 * JUnit makes a new instance per test, so each test gets its own level, player and variables.
	 */
	final ServerLevel level = new ServerLevel();
	final ServerPlayer player = player(level);
	final SomethingsOffModVariables.PlayerVariables vars = vars(player);

	@BeforeAll
	static void loadMod() throws Exception {
		// Runs once for the class, so subscribers are registered before any test posts an event.
		FMLJavaModLoadingContext.load("net.mcreator.somethingsoff");
	}

	static ServerPlayer player(ServerLevel level) {
		ServerPlayer player = new ServerPlayer(level);
		player.y = 64;
		return player;
	}

	static SomethingsOffModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(SomethingsOffModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	static void tick(Player player, TickEvent.Phase phase) {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
	}

	static void tickMore(Player player, int ticks) {
		for (int tick = 0; tick < ticks; tick++) {
			tick(player, TickEvent.Phase.START);
			tick(player, TickEvent.Phase.END);
		}
	}

	/**
	 * Checks done before each tick; fails once bound ticks pass without it, and ticks nothing if
	 * done is already true.
	 */
	static void tickUntil(Player player, BooleanSupplier done, int bound) {
		for (int tick = 0; !done.getAsBoolean(); tick++) {
			if (tick == bound)
				fail("nothing happened in " + bound + " ticks");
			tickMore(player, 1);
		}
	}

	/**
	 * Builds the record that a sound the mod plays must equal.
	 */
	static Level.PlayedSound played(String sound, double x, double y, double z) {
		return new Level.PlayedSound(SoundEvent.m_262824_(new ResourceLocation(sound)), x, y, z);
	}

	/**
	 * Places a block at y 63, right under a player's feet at y 64.
	 */
	static void ground(Level level, int x, int z, Block block) {
		level.m_7731_(new BlockPos(x, 63, z), block.defaultState(), 3);
	}

	@Test
	void loadingRegistersTheFourSounds() {
		for (String sound : List.of("step", "fast_step", "dirt_step", "fast_dirt_step"))
			assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("somethings_off", sound)), sound);
	}

	@Test
	void timerCountsEndTicksOnly() {
		tick(player, TickEvent.Phase.START);
		assertEquals(0, vars.timer);
		tick(player, TickEvent.Phase.END);
		assertEquals(1, vars.timer);
	}

	@Test
	void doorInRangeOpensAtNight() {
		level.m_7731_(new BlockPos(3, 64, -2), DOOR.defaultState(), 3);
		// 47999 is below the door job's threshold, as eachJobWaitsForItsTimer shows; from 48000
		// the job can fire.
		vars.timer = 48000;
		tickUntil(player, () -> vars.door_opens, 3_000_000);
		assertEquals(true, level.m_8055_(new BlockPos(3, 64, -2)).values().get(OPEN));
		assertEquals(List.of(played("block.wooden_door.open", 3, 64, -2)), level.sounds);
		// The variables keep the position of the door that opened.
		assertEquals(List.of(3.0, 64.0, -2.0), List.of(vars.sx, vars.sy, vars.sz));
	}

	@Test
	void footstepsSoundOnceAStageWithTheFacing() {
		player.sprinting = true;
		player.facing = Direction.EAST;
		ground(level, 0, 0, Blocks.f_50440_);
		vars.timer = 48000;
		tickUntil(player, () -> vars.footsteps, 200_000);
		assertTrue(vars.footsteps_east);
		// The sound plays at the player's position, 0 64 0, and the facing is stored as
		// footsteps_east.
		assertEquals(List.of(played("somethings_off:dirt_step", 0, 64, 0)), level.sounds);
		// The second stage needs timer 84000 and, here, another ground block, which gives
		// fast_step instead.
		ground(level, 0, 0, Blocks.f_50041_);
		vars.timer = 84000;
		tickUntil(player, () -> vars.footsteps2, 200_000);
		// Twenty thousand more ticks prove each stage plays only once.
		tickMore(player, 20_000);
		assertTrue(vars.footsteps2_east);
		assertEquals(List.of(played("somethings_off:dirt_step", 0, 64, 0), played("somethings_off:fast_step", 0, 64, 0)), level.sounds);
	}

	@Test
	void lightningBoltStrikesOnce16Ahead() {
		ground(level, 0, -16, Blocks.f_50440_);
		// Timer 180000 reaches the lightning job, and the orbs counter starts at 2 as in the other
		// lightning tests.
		vars.timer = 180000;
		vars.random_orbs_counter = 2;
		tickUntil(player, () -> vars.lightning_bolt, 200_000);
		tickMore(player, 20_000);
		assertEquals(1, level.entities.size());
		LightningBolt bolt = (LightningBolt) level.entities.get(0);
		assertTrue(bolt.visualOnly);
		// The block 16 north of 0 0 is at z -16; the bolt lands at its centre, x 0.5 and z -15.5.
		assertEquals(List.of(0.5, 64.0, -15.5), List.of(bolt.x, bolt.y, bolt.z));
	}

	@Test
	void mobsStopSpawningOneNightThenComeBackByDay() {
		GameRules rules = level.m_6106_().m_5470_();
		// Alternates night and day each END tick and stops as soon as the rule turns off, within
		// 200 ticks.
		for (int tick = 0; tick < 200 && rules.m_46207_(GameRules.f_46134_); tick++) {
			level.day = tick % 2 == 1;
			tick(player, TickEvent.Phase.END);
		}
		SomethingsOffModVariables.WorldVariables world = SomethingsOffModVariables.WorldVariables.get(level);
		assertFalse(rules.m_46207_(GameRules.f_46134_));
		assertTrue(world.mobs_not_spawning && world.mobs_not_spawning_2 && world.mobs_not_spawning_3);
		level.day = true;
		tick(player, TickEvent.Phase.END);
		assertTrue(rules.m_46207_(GameRules.f_46134_));
		assertFalse(world.mobs_not_spawning);
		rules.m_46170_(GameRules.f_46134_).m_46246_(false, null);
		tick(player, TickEvent.Phase.END);
		assertFalse(rules.m_46207_(GameRules.f_46134_), "an operator's own setting stays by day");
		// Forty fresh levels with the rule already off go through a night and a day; the rule must
		// end off each time.
		for (int round = 0; round < 40; round++) {
			ServerLevel offLevel = new ServerLevel();
			offLevel.m_6106_().m_5470_().m_46170_(GameRules.f_46134_).m_46246_(false, null);
			ServerPlayer offPlayer = player(offLevel);
			tick(offPlayer, TickEvent.Phase.END);
			offLevel.day = true;
			tick(offPlayer, TickEvent.Phase.END);
			assertFalse(offLevel.m_6106_().m_5470_().m_46207_(GameRules.f_46134_), "an operator's own setting stays after a night");
		}
	}

	@Test
	void mobsWatchingEndsAfter60000Ticks() {
		vars.mobs_watching = true;
		// The 60000th tick clears the flag and resets its timer to 0.
		tickMore(player, 59999);
		assertTrue(vars.mobs_watching);
		tickMore(player, 1);
		assertFalse(vars.mobs_watching);
		assertEquals(0, vars.mobs_watching_timer);
	}

	@Test
	void mobLootDropsTwice20Ahead() {
		player.sprinting = true;
		ground(level, 0, -20, Blocks.f_50440_);
		// The test starts past the orbs stage, counter 3, with timer 150000.
		vars.timer = 150000;
		vars.random_orbs_counter = 3;
		// A bundle may hold nothing; start over until one holds something.
		for (int round = 0; round < 20 && level.entities.isEmpty(); round++) {
			vars.random_mob_loot_counter = 0;
			tickUntil(player, () -> vars.random_mob_loot_counter == 2, 300_000);
		}
		tickMore(player, 30_000);
		assertEquals(2, vars.random_mob_loot_counter);
		assertFalse(level.entities.isEmpty());
		// Every drop is an item at the block corner 0 64 -20, not centred like the bolt, with
		// pick-up delay 10.
		for (Entity entity : level.entities)
			assertTrue(entity instanceof ItemEntity item && item.pickUpDelay == 10 && item.x == 0 && item.y == 64 && item.z == -20);
	}

	@Test
	void orbsAppearThreeTimes20Ahead() {
		player.sprinting = true;
		ground(level, 0, -20, Blocks.f_50440_);
		// From timer 138000 the counter climbs to 3; after 30000 more ticks there are still
		// exactly three orbs.
		vars.timer = 138000;
		tickUntil(player, () -> vars.random_orbs_counter == 3, 300_000);
		tickMore(player, 30_000);
		List<Entity> orbs = level.entities.stream().filter(entity -> entity instanceof ExperienceOrb).toList();
		assertEquals(3, orbs.size());
		for (Entity orb : orbs)
			assertTrue(((ExperienceOrb) orb).value >= 6 && orb.x == 0 && orb.y == 64 && orb.z == -20);
	}

	@Test
	void variablesLastOverSaveRespawnAndReachTheClient() {
		vars.timer = 7;
		vars.footsteps_north = true;
		ServerPlayer loaded = player(level);
		// Saving and loading goes through the provider's NBT, including the misspelled north key.
		loaded.load(player.save());
		assertEquals(7, vars(loaded).timer);
		assertTrue(vars(loaded).footsteps_north);
		ServerPlayer respawned = player(level);
		loaded.invalidateCaps(); // as Forge does when it removes the dead player
		// Clone must still copy from a player whose capabilities were already invalidated.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, loaded));
		assertTrue(vars(respawned).footsteps_north);

		// A client-side level and player receive the sync messages.
		Level clientLevel = new Level(true);
		Minecraft.m_91087_().f_91074_ = new Player(clientLevel);
		try {
			tick(respawned, TickEvent.Phase.END);
			// One END tick moves the server timer from 7 to 8, and the sync message carries 8 to
			// the client player.
			assertEquals(8, vars(Minecraft.m_91087_().f_91074_).timer);
			assertTrue(vars(Minecraft.m_91087_().f_91074_).footsteps_north);
			SomethingsOffModVariables.WorldVariables.get(level).mobs_not_spawning_2 = true;
			SomethingsOffModVariables.WorldVariables.get(level).syncData(level);
			// get on a client level returns the shared copy that the world message filled.
			assertTrue(SomethingsOffModVariables.WorldVariables.get(clientLevel).mobs_not_spawning_2);
		} finally {
			// Cleared in finally so later tests see no client player.
			Minecraft.m_91087_().f_91074_ = null;
		}
		ServerLevel reloaded = new ServerLevel();
		// Copies the saved storage into a new level, so get there must load the flag from NBT.
		reloaded.m_8895_().saved.putAll(level.m_8895_().save());
		assertTrue(SomethingsOffModVariables.WorldVariables.get(reloaded).mobs_not_spawning_2);
	}

	@Test
	void eachJobWaitsForItsTimer() {
		player.sprinting = true;
		level.m_7731_(new BlockPos(3, 64, -2), DOOR.defaultState(), 3);
		ground(level, 0, 0, Blocks.f_50440_);
		ground(level, 0, -16, Blocks.f_50440_);
		ground(level, 0, -20, Blocks.f_50440_);
		vars.random_orbs_counter = 2;
		// Each job gets a timer one below its threshold; direct calls post no tick, so
		// TimerProcedure never raises it.
		vars.timer = 47999;
		repeat(1_500_000, () -> DoorOpensProcedure.execute(level, 0, 64, 0, player));
		repeat(50_000, () -> FootstepsProcedure.execute(level, 0, 64, 0, player));
		vars.timer = 137999;
		repeat(150_000, () -> RandomOrbsProcedure.execute(level, 0, 64, 0, player));
		vars.timer = 149999;
		repeat(150_000, () -> RandomMobLootProcedure.execute(level, 0, 64, 0, player));
		vars.timer = 179999;
		repeat(50_000, () -> LightningBoltProcedure.execute(level, 0, 64, 0, player));
		assertEquals(List.of(), level.sounds);
		assertEquals(List.of(), level.entities);
		// The counters keep their starting values, 2 and 0.
		assertEquals(List.of(2.0, 0.0), List.of(vars.random_orbs_counter, vars.random_mob_loot_counter));
		assertFalse(vars.door_opens || vars.footsteps || vars.lightning_bolt);
	}

	static void repeat(int calls, Runnable call) {
		for (int i = 0; i < calls; i++)
			call.run();
	}

	@Test
	void doorStaysShutByDayThenOnlyTheFirstDoorOpens() {
		level.m_7731_(new BlockPos(3, 64, -2), DOOR.defaultState(), 3);
		level.m_7731_(new BlockPos(5, 64, -2), DOOR.defaultState(), 3);
		vars.timer = 48000;
		level.day = true;
		// A million and a half daytime calls open nothing even with the timer reached.
		repeat(1_500_000, () -> DoorOpensProcedure.execute(level, 0, 64, 0, player));
		assertFalse(vars.door_opens);
		level.day = false;
		for (int call = 0; call < 5_000_000 && !vars.door_opens; call++)
			DoorOpensProcedure.execute(level, 0, 64, 0, player);
		assertTrue(vars.door_opens);
		assertEquals(true, level.m_8055_(new BlockPos(3, 64, -2)).values().get(OPEN));
		// Only the door at 3 64 -2 opened; the one at 5 64 -2 stays shut and one sound played.
		assertEquals(false, level.m_8055_(new BlockPos(5, 64, -2)).values().get(OPEN));
		assertEquals(1, level.sounds.size());
	}

	@Test
	void spawnsLieAheadOfTheFacing() {
		for (Direction facing : Direction.values()) {
			ServerLevel level = new ServerLevel();
			ServerPlayer player = player(level);
			SomethingsOffModVariables.PlayerVariables vars = vars(player);
			// For WEST dx is -1, so the bolt is expected at -15.5 64 0.5 and items and orbs at -20
			// 64 0.
			int dx = facing == Direction.EAST ? 1 : facing == Direction.WEST ? -1 : 0;
			int dz = facing == Direction.SOUTH ? 1 : facing == Direction.NORTH ? -1 : 0;
			player.facing = facing;
			player.sprinting = true;
			ground(level, 16 * dx, 16 * dz, Blocks.f_50440_);
			ground(level, 20 * dx, 20 * dz, Blocks.f_50440_);
			vars.timer = 180000;
			vars.random_orbs_counter = 2;
			// Waits for all three spawning jobs, up to a million ticks per facing.
			tickUntil(player, () -> vars.lightning_bolt && vars.random_orbs_counter == 3 && vars.random_mob_loot_counter > 0, 1_000_000);
			for (Entity entity : level.entities) {
				double distance = entity instanceof LightningBolt ? 16 : 20, centre = entity instanceof LightningBolt ? 0.5 : 0;
				assertEquals(List.of(distance * dx + centre, 64.0, distance * dz + centre), List.of(entity.x, entity.y, entity.z), facing + " " + entity);
			}
		}
	}

	@Test
	void nothingSpawnsOverAnotherBlockAhead() {
		player.sprinting = true;
		ground(level, 0, 16, Blocks.f_50440_);
		ground(level, 0, 20, Blocks.f_50440_);
		// Ahead, to the north, lies a different block; the block the jobs need sits behind at +16
		// and +20 and must not count.
		ground(level, 0, -16, Blocks.f_50493_);
		ground(level, 0, -20, Blocks.f_50493_);
		vars.timer = 180000;
		vars.random_orbs_counter = 2;
		tickMore(player, 150_000);
		assertEquals(List.of(), level.entities);
		assertEquals(List.of(2.0, 0.0), List.of(vars.random_orbs_counter, vars.random_mob_loot_counter));
		assertFalse(vars.lightning_bolt);
	}

	@Test
	void footstepsFromTimer84000NeedTheFirstStage() {
		player.sprinting = true;
		// Timer 84000 alone, with no first stage, plays nothing.
		vars.timer = 84000;
		repeat(50_000, () -> FootstepsProcedure.execute(level, 0, 64, 0, player));
		assertEquals(List.of(), level.sounds);
		assertFalse(vars.footsteps || vars.footsteps2);
	}
}
