// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;

/**
 * Blocks by position (an unset one holds an empty block), and the sounds played and entities
 * added, kept for the host to read. The host sets day.
 */
public class Level implements LevelAccessor {
	private static final BlockState EMPTY = new Block("empty", Set.of()).defaultState();
	public final Map<BlockPos, BlockState> blocks = new HashMap<>();
	public final List<PlayedSound> sounds = new ArrayList<>();
	public final List<Entity> entities = new ArrayList<>();
	private final LevelData levelData = new LevelData();
	private final boolean clientSide;
	public boolean day;

	public record PlayedSound(SoundEvent sound, double x, double y, double z) {
	}

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, EMPTY);
	}

	/**
	 * Always stores the state and returns true, ignoring flags; Minecraft's returns false for an
	 * out-of-range position or an unchanged state.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		return true;
	}

	public LevelData m_6106_() {
		return levelData;
	}

	public MinecraftServer m_7654_() {
		return null;
	}

	public boolean m_46461_() {
		return day;
	}

	public boolean m_5776_() {
		return clientSide;
	}

	/**
	 * Records the corner of pos whatever the player; Minecraft plays it at the block's centre.
	 */
	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new PlayedSound(sound, pos.x(), pos.y(), pos.z()));
	}

	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
		sounds.add(new PlayedSound(sound, x, y, z));
	}

	public boolean m_7967_(Entity entity) {
		return entities.add(entity);
	}
}
