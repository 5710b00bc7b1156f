/*
 * A fixed-size editing menu: a fresh 54-slot container laid out as six rows of nine, with the
 * player's 36 inventory slots beneath it. The constructor assigns both containers before
 * createGUIInventories, which needs them. The buffer constructor ignores its data, so every editor
 * has six rows. Slots are added hotbar first, then main inventory, then shop, giving menu indices
 * 0–8, 9–35 and 36–89.
 */
package me.lanvetia.asteria.client.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * A generic shop editor menu.
 */
public class GenericClientShopEditorMenu extends AbstractContainerMenu {

    private static final int COLUMNS = 9;
    private static final int ROWS = 6;

    // This is the shop inventory
    private final SimpleContainer shopInventory;

    // This is the player's inventory
    private final Inventory playerInventory;

    private void createGUIInventories() {
        // Hotbar
        for (int k = 0; k < 9; k++) {
            // Uses the field slot, which is still 0 here because field initializers run before the
            // constructor body. The hotbar therefore takes inventory indices 0–8 and the main rows
            // take 9–35.
            m_38897_(new Slot(playerInventory, slot++, 8 + k*18, 198));
        }
        // Main inventory
        for (int j = 0; j < 3; j++) {
            for (int k = 0; k < 9; k++) {
                m_38897_(new Slot(playerInventory, slot++, 8 + k*18, 140 + j*18));
            }
        }

        // This local shadows the field, so shop slots restart at index 0 and run to 53, at y 18 to
        // 108.
        int slot = 0;
        for (int i = 0; i < ROWS; i++) {
            for (int j = 0; j < COLUMNS; j++) {
                m_38897_(new Slot(shopInventory, slot++, 8 + j*18, 18 + i*18));
            }
        }
    }

    // Next player inventory slot index
    private int slot = 0;

    public GenericClientShopEditorMenu(int containerId, Inventory playerInv, FriendlyByteBuf buffer) {
        this(containerId, playerInv);
    }

    public GenericClientShopEditorMenu(int containerId, Inventory playerInv) {
        super(ClientModMenus.SHOP_EDITOR.get(), containerId);

        this.playerInventory = playerInv;
        this.shopInventory = new SimpleContainer(ROWS * COLUMNS);

        createGUIInventories();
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
