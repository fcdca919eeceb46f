// Stand-in for Minecraft, not the real class (see README).
package net.minecraft.world.item;

public class Items {
	public static final Item f_42579_ = new Item("f_42579_");
	public static final Item f_42454_ = new Item("f_42454_");
	public static final Item f_42581_ = new Item("f_42581_");
	public static final Item f_42402_ = new Item("f_42402_");
	public static final Item f_42658_ = new Item("f_42658_");
}
