// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * A block with its tags and boolean properties; its default state has each property false.
 */
public class Block implements ItemLike {
	private final String name;
	public final Set<TagKey<Block>> tags;
	private final StateDefinition stateDefinition;

	public Block(String name, Set<TagKey<Block>> tags, Property<?>... properties) {
		this.name = name;
		this.tags = tags;
		Map<String, Property<?>> byName = new HashMap<>();
		for (Property<?> property : properties)
			byName.put(property.name, property);
		this.stateDefinition = new StateDefinition(byName);
	}

	public StateDefinition m_49965_() {
		return stateDefinition;
	}

	/**
	 * Builds a new state each call; Minecraft's returns one cached state.
	 */
	public BlockState defaultState() {
		Map<Property<?>, Object> values = new HashMap<>();
		stateDefinition.properties().values().forEach(property -> values.put(property, false));
		return new BlockState(this, values);
	}

	@Override
	public String toString() {
		// Gives only the name; Minecraft's Block prints Block{key}.
		return name;
	}
}
