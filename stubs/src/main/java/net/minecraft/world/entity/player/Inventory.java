// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The 36 main slots, hotbar first. */
public class Inventory extends SimpleContainer {
    public final Player f_35978_;
    public int f_35977_;

    public Inventory(Player player) { super(36); this.f_35978_ = player; }

    public ItemStack m_36056_() { return m_8020_(f_35977_); }

    /** add: fills matching stacks, then empty slots; false when something is left over. */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < m_6643_() && !stack.m_41619_(); i++) {
                ItemStack slot = m_8020_(i);
                // Matches by item alone and fills from slot 0; the real add also compares tags and
                // tries the selected slot first.
                if (pass == 0 && !slot.m_41619_() && slot.m_41720_() == stack.m_41720_()) {
                    int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                    slot.m_41764_(slot.m_41613_() + moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && slot.m_41619_()) {
                    m_6836_(i, stack.m_41777_());
                    stack.m_41764_(0);
                }
            }
        }
        return stack.m_41619_();
    }

    /** placeItemBackInInventory */
    public void m_150079_(ItemStack stack) { m_36054_(stack); }

    public int m_18947_(Item item) {
        int count = 0;
        for (int i = 0; i < m_6643_(); i++) if (m_8020_(i).m_41720_() == item) count += m_8020_(i).m_41613_();
        return count;
    }
}
