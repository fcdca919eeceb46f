/*
 * Holds the mod's per-player and per-world state and carries it to clients. Each Player gets a
 * PlayerVariables through an attached capability provider, whose NBT methods save and load it with
 * the player; on a respawn clone the values are copied onto the new entity. Per-world flags live
 * in WorldVariables, kept in a server level's data storage, with one shared object answering for
 * any other world. Code that changes a value calls syncPlayerVariables or syncData afterwards,
 * which send the whole state as NBT in one of two messages. The client handlers then overwrite the
 * local copy on the client's main thread.
 */
package net.mcreator.somethingsoff.network;

import java.util.function.Supplier;

import net.mcreator.somethingsoff.SomethingsOffMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber
public class SomethingsOffModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void attachPlayerVariables(AttachCapabilitiesEvent<Entity> event) {
		// Only players get a provider, each with its own PlayerVariables.
		if (event.getObject() instanceof Player)
			event.addCapability(new ResourceLocation("somethings_off", "player_variables"), new PlayerVariablesProvider());
	}

	@SubscribeEvent
	public static void clonePlayer(PlayerEvent.Clone event) {
		// The original's capabilities are invalidated by the time a respawn clones it.
		event.getOriginal().reviveCaps();
		// Copies by round-tripping through NBT; if either player lacks the capability nothing is
		// copied.
		event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(original -> event.getEntity()
				.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.readNBT(original.writeNBT())));
		// Puts the original back in the invalidated state it arrived in.
		event.getOriginal().invalidateCaps();
	}

	/**
	 * Owns one player's variables; its NBT methods are how the values ride along when the player
	 * is saved and loaded.
	 */
	private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Only this mod's capability, matched by identity, gets the instance; any other gives
			// empty.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Plain public fields that procedures write directly; after a write the caller must sync for
	 * the client to see the new value.
	 */
	public static class PlayerVariables {
		public double timer = 0;
		public double sx = 0;
		public double sy = 0;
		public double sz = 0;
		public double random_orbs_counter = 0;
		public double random_mob_loot_counter = 0;
		public double mobs_watching_timer = 0;
		public boolean door_opens = false;
		public boolean footsteps = false;
		public boolean footsteps2 = false;
		public boolean footsteps2_north = false;
		public boolean footsteps2_south = false;
		public boolean footsteps2_west = false;
		public boolean footsteps2_east = false;
		public boolean footsteps_north = false;
		public boolean footsteps_south = false;
		public boolean footsteps_west = false;
		public boolean footsteps_east = false;
		public boolean lightning_bolt = false;
		public boolean mobs_watching = false;

		/**
		 * Sends the full NBT to that player's own client only; on any other entity, such as a
		 * client-side player, it does nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				SomethingsOffMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(writeNBT()));
		}

		/**
		 * Each key matches its field name, except the one noted below; readNBT must use the same
		 * keys.
		 */
		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("timer", timer);
			nbt.m_128347_("sx", sx);
			nbt.m_128347_("sy", sy);
			nbt.m_128347_("sz", sz);
			nbt.m_128347_("random_orbs_counter", random_orbs_counter);
			nbt.m_128347_("random_mob_loot_counter", random_mob_loot_counter);
			nbt.m_128347_("mobs_watching_timer", mobs_watching_timer);
			nbt.m_128379_("door_opens", door_opens);
			nbt.m_128379_("footsteps", footsteps);
			nbt.m_128379_("footsteps2", footsteps2);
			nbt.m_128379_("footsteps2_north", footsteps2_north);
			nbt.m_128379_("footsteps2_south", footsteps2_south);
			nbt.m_128379_("footsteps2_west", footsteps2_west);
			nbt.m_128379_("footsteps2_east", footsteps2_east);
			// Saved player data holds this flag under the key "foortsteps_north".
			nbt.m_128379_("foortsteps_north", footsteps_north);
			nbt.m_128379_("footsteps_south", footsteps_south);
			nbt.m_128379_("footsteps_west", footsteps_west);
			nbt.m_128379_("footsteps_east", footsteps_east);
			nbt.m_128379_("lightning_bolt", lightning_bolt);
			nbt.m_128379_("mobs_watching", mobs_watching);
			return nbt;
		}

		/**
		 * A missing key reads as 0 or false, so data without a key resets that field instead of
		 * keeping its current value.
		 */
		public void readNBT(CompoundTag nbt) {
			timer = nbt.m_128459_("timer");
			sx = nbt.m_128459_("sx");
			sy = nbt.m_128459_("sy");
			sz = nbt.m_128459_("sz");
			random_orbs_counter = nbt.m_128459_("random_orbs_counter");
			random_mob_loot_counter = nbt.m_128459_("random_mob_loot_counter");
			mobs_watching_timer = nbt.m_128459_("mobs_watching_timer");
			door_opens = nbt.m_128471_("door_opens");
			footsteps = nbt.m_128471_("footsteps");
			footsteps2 = nbt.m_128471_("footsteps2");
			footsteps2_north = nbt.m_128471_("footsteps2_north");
			footsteps2_south = nbt.m_128471_("footsteps2_south");
			footsteps2_west = nbt.m_128471_("footsteps2_west");
			footsteps2_east = nbt.m_128471_("footsteps2_east");
			// Reads the same misspelled key that writeNBT writes, so the flag survives a save and
			// load.
			footsteps_north = nbt.m_128471_("foortsteps_north");
			footsteps_south = nbt.m_128471_("footsteps_south");
			footsteps_west = nbt.m_128471_("footsteps_west");
			footsteps_east = nbt.m_128471_("footsteps_east");
			lightning_bolt = nbt.m_128471_("lightning_bolt");
			mobs_watching = nbt.m_128471_("mobs_watching");
		}
	}

	/**
	 * The constructor from a buffer decodes and buffer encodes; data is the player's whole
	 * variable set.
	 */
	public record PlayerVariablesSyncMessage(CompoundTag data) {
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this(buffer.m_130260_());
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Runs later on the client's main thread and overwrites every field of the local
			// player's copy.
			context.enqueueWork(() -> Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> capability.readNBT(message.data)));
			context.setPacketHandled(true);
		}
	}

	/**
	 * Per-world flags kept in a server level's data storage under the name
	 * somethings_off_worldvars.
	 */
	public static class WorldVariables extends SavedData {
		/**
		 * One shared copy for every non-server world, filled only by the world sync message.
		 */
		private static WorldVariables clientSide = new WorldVariables();
		public boolean mobs_not_spawning = false;
		public boolean mobs_not_spawning_2 = false;
		public boolean mobs_not_spawning_3 = false;

		/**
		 * Used by get to rebuild the data from saved NBT.
		 */
		public static WorldVariables load(CompoundTag nbt) {
			WorldVariables data = new WorldVariables();
			data.read(nbt);
			return data;
		}

		public void read(CompoundTag nbt) {
			mobs_not_spawning = nbt.m_128471_("mobs_not_spawning");
			mobs_not_spawning_2 = nbt.m_128471_("mobs_not_spawning_2");
			mobs_not_spawning_3 = nbt.m_128471_("mobs_not_spawning_3");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128379_("mobs_not_spawning", mobs_not_spawning);
			nbt.m_128379_("mobs_not_spawning_2", mobs_not_spawning_2);
			nbt.m_128379_("mobs_not_spawning_3", mobs_not_spawning_3);
			return nbt;
		}

		/**
		 * On a server level it then sends the three flags to every connected player; elsewhere
		 * only the first call runs.
		 */
		public void syncData(LevelAccessor world) {
			this.m_77762_();
			if (world instanceof ServerLevel)
				SomethingsOffMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new WorldVariablesSyncMessage(m_7176_(new CompoundTag())));
		}

		/**
		 * A server level returns its own stored object, loading or creating it on first use; any
		 * other world gets clientSide.
		 */
		public static WorldVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel level)
				return level.m_8895_().m_164861_(WorldVariables::load, WorldVariables::new, "somethings_off_worldvars");
			return clientSide;
		}
	}

	public record WorldVariablesSyncMessage(CompoundTag data) {
		public WorldVariablesSyncMessage(FriendlyByteBuf buffer) {
			this(buffer.m_130260_());
		}

		public static void buffer(WorldVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data);
		}

		public static void handler(WorldVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Overwrites the shared client copy, which get then returns for any client world.
			context.enqueueWork(() -> WorldVariables.clientSide.read(message.data));
			context.setPacketHandled(true);
		}
	}
}
