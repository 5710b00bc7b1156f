/*
 * Client-side wiring, reached through Asteria's reflective call to init. init registers client
 * blocks, block entities and menus on the mod bus. The MOD-bus subscriber binds the shop menu
 * types to their screens and adds the font and color reload listeners. The FORGE-bus subscriber
 * draws the clock HUD and hands ClientCommands to the command builder.
 */
package me.lanvetia.asteria.client;

import me.lanvetia.asteria.Asteria;
import me.lanvetia.asteria.client.block.ClientModBlockEntities;
import me.lanvetia.asteria.client.block.ClientModBlocks;
import me.lanvetia.asteria.client.menu.ClientModMenus;
import me.lanvetia.asteria.client.screen.GenericShopEditorScreen;
import me.lanvetia.asteria.client.screen.GenericShopMenuScreen;
import me.lanvetia.asteria.common.color.ColorDictionary;
import me.lanvetia.asteria.common.font.FontAlias;
import me.lanvetia.asteria.common.font.FontLocation;
import me.lanvetia.asteria.server.command.builder.CommandBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ClientSetup {
    /**
     * Called from the Asteria constructor, and it relies on Asteria.MOD_BUS already being set
     * there.
     */
    public static void init() {
        ClientModBlocks.register(Asteria.MOD_BUS);
        ClientModBlockEntities.register(Asteria.MOD_BUS);
        ClientModMenus.register(Asteria.MOD_BUS);
    }

    @Mod.EventBusSubscriber(modid = Asteria.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            Asteria.LOGGER.info("HELLO FROM CLIENT SETUP");
            Asteria.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
            // SHOP and SHOP_EDITOR are read through get() at client setup, so the menu
            // registrations from init must already be in place; each screen constructor is the
            // factory.
            MenuScreens.m_96206_(ClientModMenus.SHOP.get(),
                    (GenericShopMenuScreen::new));
            MenuScreens.m_96206_(ClientModMenus.SHOP_EDITOR.get(),
                    (GenericShopEditorScreen::new));
        }

        @SubscribeEvent
        public static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
            // Three listeners are added in this order, one each for font aliases, font locations
            // and the color dictionary.
            event.registerReloadListener(new FontAlias());
            event.registerReloadListener(new FontLocation());
            event.registerReloadListener(new ColorDictionary());
        }
    }

    @Mod.EventBusSubscriber(modid = Asteria.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        /**
         * Draws the clock HUD after the hotbar overlay.
         */
        @SubscribeEvent
        public static void onRender(RenderGuiOverlayEvent.Post event) {
            // Runs for every overlay's Post event, and ClockHUDOverlay itself filters down to the
            // hotbar.
            ClockHUDOverlay.OnRender(event);
        }

        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            // Hands ClientCommands, whose methods carry @CommandMethod, to CommandBuilder together
            // with this event's dispatcher.
            CommandBuilder.register(event.getDispatcher(), ClientCommands.class);
        }
    }
}
