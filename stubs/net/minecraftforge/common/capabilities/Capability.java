// Stand-in for Forge, not the real class (see README).
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
