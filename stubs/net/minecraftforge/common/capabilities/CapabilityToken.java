// Stand-in for Forge, not the real class (see README).
package net.minecraftforge.common.capabilities;

public abstract class CapabilityToken<T> {
}
