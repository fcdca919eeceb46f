// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.world.level.block;

import java.util.Set;

public class Blocks {
	public static final Block f_50440_ = new Block("f_50440_", Set.of());
	public static final Block f_50493_ = new Block("f_50493_", Set.of());
	public static final Block f_50041_ = new Block("f_50041_", Set.of());
}
