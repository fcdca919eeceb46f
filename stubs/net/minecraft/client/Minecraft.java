// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	/** The client's own player; null while no client is there. */
	public Player f_91074_;

	public static Minecraft m_91087_() {
		return INSTANCE;
	}
}
