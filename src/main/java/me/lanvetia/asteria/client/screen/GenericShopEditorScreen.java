/*
 * Draws the shop editor on the generic 54-slot texture at a fixed 176 by 222 size, matching the
 * editor menu's six rows. m_7286_ copies that whole region from the texture's top-left corner in
 * one piece at f_97735_, f_97736_. m_88315_ runs the superclass render first and then m_280072_,
 * so that call is drawn last.
 */
package me.lanvetia.asteria.client.screen;

import me.lanvetia.asteria.client.menu.GenericClientShopEditorMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GenericShopEditorScreen extends AbstractContainerScreen<GenericClientShopEditorMenu> {

    private static final ResourceLocation TEX = ResourceLocation.parse("minecraft:textures/gui/container/generic_54.png");

    public GenericShopEditorScreen(GenericClientShopEditorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 222;
        // Derived from the height: 222 − 94 = 128.
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        graphics.m_280218_(TEX, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }
}
