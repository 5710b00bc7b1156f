/*
 * Tests the shop menus' client screens and the portable crafting menu. open sends an open-screen
 * request for a server-side menu with one extra byte, 3. It then renders the client's current
 * screen into a new GuiGraphics and returns what was drawn, with the generic_54 texture path and
 * the scale/alpha suffix cut out. assertLayout checks the slot order: hotbar, then three inventory
 * rows, then the menu's own 9-wide grid. The shop test resets the screen and the local menu in
 * finally, so later tests start with none open.
 */
package me.lanvetia.asteria.client.menu;

import static org.junit.jupiter.api.Assertions.*;

import me.lanvetia.asteria.Fixture;
import me.lanvetia.asteria.client.screen.*;
import me.lanvetia.asteria.common.menu.PortableCraftingMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import org.junit.jupiter.api.Test;

class MenuTest {
    /** Opens a menu for the local player with a buffer holding 3; what the client's screen then draws. */
    static String open(ServerPlayer player, AbstractContainerMenu server) {
        NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inv, p) -> server, Component.m_237113_("Shop")), buf -> buf.writeByte(3));
        // The server player's open menu must be the very object the provider returned.
        assertSame(server, player.f_36096_);
        GuiGraphics g = new GuiGraphics();
        Minecraft.m_91087_().f_91080_.m_88315_(g, 0, 0, 0);
        // After the cut, each draw shows only its source rectangle and its position, joined by |.
        return String.join("|", g.drawn).replaceAll("texture minecraft:textures/gui/container/generic_54.png | scale 1.00 alpha 1.00", "");
    }

    /** Player slots (hotbar at y0 + 58, then three rows from y0), then the shop's 9-wide grid. */
    static void assertLayout(AbstractContainerMenu menu, int shopSlots, int y0, net.minecraft.world.entity.player.Inventory inventory) {
        // The 36 player slots come first, followed by shopSlots menu slots.
        assertEquals(36 + shopSlots, menu.f_38839_.size());
        for (int i = 0; i < menu.f_38839_.size(); i++) {
            Slot slot = menu.f_38839_.get(i);
            // j is the slot's index within its group: the hotbar is 0-8, the inventory slots 9-35
            // become 0-26, and the menu slots from 36 count up from 0.
            int j = i < 9 ? i : i < 36 ? i - 9 : i - 36;
            // x is 8 plus 18 per column; for example, slot 13 has j 4 and x 80.
            assertEquals(8 + j % 9 * 18, slot.f_40220_, "x of " + i);
            // The menu grid starts at y 18, the inventory rows start at y0, and the hotbar is 58
            // below y0; for example, slot 45 has j 9 and y 36.
            assertEquals(i < 9 ? y0 + 58 : i < 36 ? y0 + j / 9 * 18 : 18 + j / 9 * 18, slot.f_40221_, "y of " + i);
            // Only the first 36 slots belong to the player's inventory.
            assertEquals(i < 36, slot.f_40218_ == inventory);
        }
    }

    @Test
    void shopMenusOpenWithTheirScreensAndMoveNothing() throws Exception {
        Fixture.server();
        ServerPlayer player = Fixture.join(Fixture.USER, Level.f_46428_, 0, 64, 0);
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer local = mc.f_91074_;
        try {
            String drawn = open(player, new GenericClientShopMenu(1, player.m_150109_(), 3));
            GenericClientShopMenu shop = ((GenericShopMenuScreen) mc.f_91080_).m_6262_();
            assertSame(shop, local.f_36096_);
            // A 3-row shop puts the inventory at -(6 - 3) * 18 - 1 + 140 = 85, which is 55 above
            // where the editor's inventory sits at 140.
            assertLayout(shop, 27, -(6 - 3) * 18 - 1 + 140, local.m_150109_());
            // image height 114 + 18 * 3 = 168, centred on the 240 high screen
            assertEquals("[0,0 176x71] at (125.0, 36.0)|[0,126 176x96] at (125.0, 107.0)", drawn);
            ItemStack emeralds = new ItemStack(Items.f_42616_, 5);
            local.m_150109_().m_6836_(0, emeralds);
            // Pickup and quick-move clicks on a player slot (0) and on the first shop slot (36)
            // must move nothing.
            for (ClickType click : new ClickType[]{ClickType.PICKUP, ClickType.QUICK_MOVE})
                for (int slot : new int[]{0, 36}) shop.m_150399_(slot, 0, click, local);
            // Quick move from slot 0 returns an empty stack, and slot 0 still holds the very same
            // emerald stack.
            assertTrue(shop.m_7648_(local, 0).m_41619_());
            assertSame(emeralds, local.m_150109_().m_8020_(0));

            drawn = open(player, new GenericClientShopEditorMenu(2, player.m_150109_()));
            GenericClientShopEditorMenu editor = ((GenericShopEditorScreen) mc.f_91080_).m_6262_();
            // The editor has 54 menu slots, and its inventory starts at 140.
            assertLayout(editor, 54, 140, local.m_150109_());
            // The editor's background is drawn in one piece, 222 high.
            assertEquals("[0,0 176x222] at (125.0, 9.0)", drawn);
            assertTrue(editor.m_7648_(local, 0).m_41619_());
        } finally {
            // The screen and the local menu are reset, so later tests see no menu open.
            mc.m_91152_(null);
            local.f_36096_ = null;
        }
    }

    @Test
    void portableCraftingGivesTheGridBackWhenClosedOnTheServer() throws Exception {
        Fixture.server();
        ServerPlayer player = Fixture.join("Crafter", Level.f_46428_, 0, 64, 0);
        PortableCraftingMenu.open(player);
        PortableCraftingMenu menu = assertInstanceOf(PortableCraftingMenu.class, player.f_36096_);
        // Three emeralds go into slot 4 of the menu's grid container.
        menu.f_39348_.m_6836_(4, new ItemStack(Items.f_42616_, 3));
        player.m_6915_();
        assertNull(player.f_36096_);
        // Closing on the server moves the grid's items into the player's inventory and leaves the
        // grid empty.
        assertEquals(3, player.m_150109_().m_18947_(Items.f_42616_));
        assertTrue(menu.f_39348_.m_7983_());
    }
}
