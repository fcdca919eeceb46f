// Stand-in for Forge, not the real class (see README).
package net.minecraftforge.registries;

public class RegistryObject<T> {
}
