// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final boolean edible;

    public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; this.edible = properties.edible; }

    @Override public Item m_5456_() { return this; }
    public int m_41459_() { return maxStackSize; }
    public boolean m_41472_() { return edible; }

    public static class Properties {
        /**
         * Always 64; the game's Properties lets stacksTo change it.
         */
        final int maxStackSize = 64;
        boolean edible;

        /** food: the stand-in keeps only that the item is edible. */
        public Properties m_41489_(Object food) { this.edible = food != null; return this; }
    }
}
