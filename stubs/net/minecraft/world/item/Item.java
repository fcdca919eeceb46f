// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public record Item(String name) implements ItemLike {
}
