// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> f_38843_;
    public final int f_38840_;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.f_38843_ = menuType; this.f_38840_ = containerId; }

    public MenuType<?> m_6772_() {
        if (f_38843_ == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return f_38843_;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** clicked: a PICKUP click swaps the carried stack with the slot's; a QUICK_MOVE hands over to quickMoveStack. */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) m_7648_(player, slotId);
        else if (clickType == ClickType.PICKUP) {
            ItemStack inSlot = slot.m_7993_();
            // The button is ignored and whole stacks swap; a real right click picks up or places
            // half a stack, and equal items merge.
            slot.m_5852_(carried);
            carried = inSlot;
        }
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /**
     * Empty here; the real method hands the carried stack back to the player.
     */
    public void m_6877_(Player player) {}

    /** clearContainer: the items go back to the player's inventory. */
    protected void m_150411_(Player player, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) player.m_150109_().m_150079_(container.m_8016_(i));
    }
}
