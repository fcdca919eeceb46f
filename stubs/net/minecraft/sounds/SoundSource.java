// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.sounds;

public enum SoundSource {
	PLAYERS, BLOCKS
}
