/*
 * Holds an item register for the asteria namespace with no entries yet; items added to ITEMS are
 * only created once register has attached it to the bus.
 */
package me.lanvetia.asteria.common.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "asteria");

    /**
     * Must be called with the mod event bus during setup.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

}
