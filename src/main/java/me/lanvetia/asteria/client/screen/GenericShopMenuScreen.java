/*
 * Draws the shop menu on the generic 54-slot texture, sizing the image from the menu's row count
 * rather than a fixed six rows. The background is stitched from two slices. The first is the top
 * 17 + 18 × rows pixels of the texture. The second is a 96-pixel strip starting at texture row
 * 126, placed directly below the first.
 */
package me.lanvetia.asteria.client.screen;

import me.lanvetia.asteria.client.menu.GenericClientShopMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * A generic shop screen.
 */
public class GenericShopMenuScreen extends AbstractContainerScreen<GenericClientShopMenu> {

    private static final ResourceLocation TEX = ResourceLocation.parse("minecraft:textures/gui/container/generic_54.png");

    public GenericShopMenuScreen(GenericClientShopMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 176;
        // For 3 rows this gives 168, and f_97731_ becomes 74; for 6 rows it gives 222, the full
        // texture height.
        this.f_97727_ = 114 + 18 * menu.getRows(); // This will depend on the amount of rows present in the shop
        this.f_97731_ = f_97727_ - 94; // Has to be modified too
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        // For 3 rows the top slice is 71 pixels tall, and the lower strip is drawn from y + 71.
        graphics.m_280218_(TEX, x, y, 0, 0, this.f_97726_, 17 + 18 * f_97732_.getRows());
        graphics.m_280218_(TEX, x, y + 17 + 18 * f_97732_.getRows(), 0, 126, this.f_97726_, 96);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }
}
