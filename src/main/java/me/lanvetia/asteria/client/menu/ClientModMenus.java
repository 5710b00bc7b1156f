/*
 * Registers the shop and shop editor menu types for the "asteria" namespace. Both go through
 * IForgeMenuType.create with the constructors that take a FriendlyByteBuf, so a menu can read
 * extra data sent when it is opened. Only the shop reads that data, as its row count.
 */
package me.lanvetia.asteria.client.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ClientModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "asteria");

    public static final RegistryObject<MenuType<GenericClientShopMenu>> SHOP =
            MENUS.register("shop", () -> IForgeMenuType.create(GenericClientShopMenu::new));

    public static final RegistryObject<MenuType<GenericClientShopEditorMenu>> SHOP_EDITOR =
            MENUS.register("shop_editor", () -> IForgeMenuType.create(GenericClientShopEditorMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }

}
