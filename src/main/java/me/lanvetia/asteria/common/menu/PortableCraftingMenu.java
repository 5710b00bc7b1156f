/*
 * Opens a crafting grid for a server player without needing a placed block. open wraps a
 * PortableCraftingMenu factory and the title "Crafting" in a SimpleMenuProvider and passes it to
 * NetworkHooks.openScreen. The closing override then hands the grid container f_39348_ back
 * through m_150411_.
 */
package me.lanvetia.asteria.common.menu;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraftforge.network.NetworkHooks;

public class PortableCraftingMenu extends CraftingMenu
{
	public PortableCraftingMenu(int pContainerId, Inventory pPlayerInventory)
	{
		// No position is taken as an argument: every instance gets the same
		// ContainerLevelAccess.f_39287_ value, so only the id and inventory differ.
		super(pContainerId, pPlayerInventory, ContainerLevelAccess.f_39287_);
	}

	@Override
	public void m_6877_(Player pPlayer)
	{
		// The parent close logic runs first, and the grid is handed back only when the player's
		// m_9236_().f_46443_ flag is false.
		super.m_6877_(pPlayer);
		// Give the grid contents back to the player when the menu closes
		if (!pPlayer.m_9236_().f_46443_)	
            m_150411_(pPlayer, this.f_39348_);
	}

	public static void open(ServerPlayer player)
	{
		// The lambda ignores its third argument because the constructor needs only the container
		// id and inventory.
		NetworkHooks.openScreen(player, new SimpleMenuProvider((containerId, inventory, p) -> new PortableCraftingMenu(containerId, inventory), Component.m_237113_("Crafting")));
	}
}
