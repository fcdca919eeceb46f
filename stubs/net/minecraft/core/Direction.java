// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.core;

public enum Direction {
	NORTH, SOUTH, WEST, EAST
}
