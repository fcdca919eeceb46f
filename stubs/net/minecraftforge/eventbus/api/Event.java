// Stand-in for Forge, not the real class (see README).
package net.minecraftforge.eventbus.api;

public class Event {
}
