// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
	public final String name;

	public Property(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
