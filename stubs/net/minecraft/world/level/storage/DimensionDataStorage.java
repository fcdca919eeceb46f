// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * A level's saved data: saved holds what is on disk, by name; save() writes the dirty data into it.
 */
public class DimensionDataStorage {
	public final Map<String, CompoundTag> saved = new HashMap<>();
	private final Map<String, SavedData> loaded = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		return (T) loaded.computeIfAbsent(name, key -> saved.containsKey(key) ? load.apply(saved.get(key)) : create.get());
	}

	public Map<String, CompoundTag> save() {
		loaded.forEach((name, data) -> {
			if (data.dirty) {
				saved.put(name, data.m_7176_(new CompoundTag()));
				data.dirty = false;
			}
		});
		return saved;
	}
}
