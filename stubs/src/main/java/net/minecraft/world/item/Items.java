// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());
    public static final Item f_42616_ = new Item(new Item.Properties());
    public static final Item f_42410_ = new Item(new Item.Properties().m_41489_("apple"));
}
