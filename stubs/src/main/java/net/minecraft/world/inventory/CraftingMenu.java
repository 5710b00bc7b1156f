// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The 3x3 grid (slots 0-8), then the player's 36 slots. */
public class CraftingMenu extends AbstractContainerMenu {
    public final CraftingContainer f_39348_ = new TransientCraftingContainer(this, 3, 3);
    private final ContainerLevelAccess f_39350_;

    public CraftingMenu(int containerId, Inventory inventory) { this(containerId, inventory, ContainerLevelAccess.f_39287_); }

    public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39968_, containerId);
        this.f_39350_ = access;
        for (int i = 0; i < 9; i++) m_38897_(new Slot(f_39348_, i, 30 + i % 3 * 18, 17 + i / 3 * 18));
        for (int i = 0; i < 36; i++) m_38897_(new Slot(inventory, i, 8 + i % 9 * 18, i < 9 ? 142 : 84 + (i / 9 - 1) * 18));
    }

    /**
     * Always empty; the game moves the stack between grid and inventory.
     */
    @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }

    @Override public boolean m_6875_(Player player) { return true; }

    /** removed: the grid goes back to the player only where the menu stands at a block. */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        this.f_39350_.m_39292_((level, pos) -> this.m_150411_(player, this.f_39348_));
    }
}
