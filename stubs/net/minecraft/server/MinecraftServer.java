// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.server;

public class MinecraftServer {
}
