// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97730_ = 8, f_97731_;
    protected final T f_97732_;
    protected int f_97735_, f_97736_;
    protected Slot f_97734_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_97731_ = f_97727_ - 94;
    }

    @Override public T m_6262_() { return f_97732_; }

    @Override
    protected void m_7856_() {
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** render: the background, then notes the slot under the mouse. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        f_97734_ = null;
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_, y = f_97736_ + slot.f_40221_;
            // Minecraft pads this 16-pixel box by one pixel each side and skips inactive slots.
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) f_97734_ = slot;
        }
    }

    /** renderTooltip: the hovered slot's item, when there is one. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Minecraft also requires nothing carried, and draws the item's tooltip lines.
        if (f_97734_ != null && !f_97734_.m_7993_().m_41619_())
            graphics.m_280653_(f_96541_.f_91062_, Component.m_237113_(f_97734_.m_7993_().toString()), mouseX, mouseY, 0xFFFFFF);
    }
}
