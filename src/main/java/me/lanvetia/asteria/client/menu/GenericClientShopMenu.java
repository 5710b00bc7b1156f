/*
 * A shop menu whose container has nine columns and a row count fixed at construction, with the
 * player's inventory below it. On the buffer path the row count comes from one signed byte, so it
 * falls between -128 and 127. The constructor stores rows and both containers before
 * createGUIInventories, which depends on all three. GenericShopMenuScreen reads getRows to size
 * its background to match.
 */
package me.lanvetia.asteria.client.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * A generic shop menu.
 */
public class GenericClientShopMenu extends AbstractContainerMenu {

    private static final int COLUMNS = 9;

    // This is the shop inventory
    private final SimpleContainer shopInventory;

    // This is the player's inventory
    private final Inventory playerInventory;

    private final int rows;

    private void createGUIInventories() {

        // Shifts the player slots up 18 pixels for each row short of six, plus one. For 3 rows
        // OFFSET is -55, which puts the main rows at y 85, 103 and 121 and the hotbar at 143.
        final int OFFSET = -(6-rows)*18 - 1;

        // Hotbar
        for (int k = 0; k < 9; k++) {
            m_38897_(new Slot(playerInventory, slot++, 8 + k*18, OFFSET + 56 + 142));
        }
        // Main inventory
        for (int j = 0; j < 3; j++) {
            for (int k = 0; k < 9; k++) {
                m_38897_(new Slot(playerInventory, slot++, 8 + k*18, OFFSET + 56 + 84 + j*18));
            }
        }

        int slot = 0;
        // The local index starts at 0 and shadows the field. With 3 rows, container slots 0–26 are
        // placed at y 18, 36 and 54.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < COLUMNS; j++) {
                m_38897_(new Slot(shopInventory, slot++, 8 + j*18, 18 + i*18));
            }
        }
    }

    // Next player inventory slot index
    private int slot = 0;

    public GenericClientShopMenu(int containerId, Inventory playerInv, FriendlyByteBuf buffer) {
        this(containerId, playerInv, buffer.readByte());
    }

    public GenericClientShopMenu(int containerId, Inventory playerInv, int rows) {
        super(ClientModMenus.SHOP.get(), containerId);
        this.rows = rows;
        this.playerInventory = playerInv;
        this.shopInventory = new SimpleContainer(COLUMNS * rows);

        createGUIInventories();
    }

    public int getRows() {
        return rows;
    }

    // Prevent players from moving around items in the menu
    @Override
    public void m_150399_(int slotId, int dragType, @NotNull ClickType clickTypeIn, @NotNull Player player) {
    }

    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        return true;
    }
}
