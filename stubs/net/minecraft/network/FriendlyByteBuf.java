// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.nbt.CompoundTag;

/**
 * Carries copies of what is written, so that the reader gets what was sent, not the sender's own object.
 */
public class FriendlyByteBuf {
	private final Deque<CompoundTag> written = new ArrayDeque<>();

	public void m_130079_(CompoundTag tag) {
		CompoundTag copy = new CompoundTag();
		copy.values.putAll(tag.values);
		written.add(copy);
	}

	public CompoundTag m_130260_() {
		return written.poll();
	}
}
