// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/**
 * Boolean rules only, each on until set otherwise.
 */
public class GameRules {
	public static final Key<BooleanValue> f_46134_ = new Key<>();
	public static final Key<BooleanValue> f_46140_ = new Key<>();
	private final Map<Key<?>, BooleanValue> rules = new HashMap<>();

	public static class Key<T> {
	}

	public static class BooleanValue {
		private boolean value = true;

		public void m_46246_(boolean value, MinecraftServer server) {
			this.value = value;
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T m_46170_(Key<T> key) {
		return (T) rules.computeIfAbsent(key, k -> new BooleanValue());
	}

	public boolean m_46207_(Key<BooleanValue> key) {
		return m_46170_(key).value;
	}
}
