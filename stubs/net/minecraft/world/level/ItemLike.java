// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.world.level;

public interface ItemLike {
}
