/*
 * Wires up the mod's startup hooks. init registers the item registry with the mod event bus. A
 * mod-bus subscriber logs a marker and registers network handling during common setup. A game-bus
 * subscriber hands four reload listeners to the server each time the server gathers them.
 */
package me.lanvetia.asteria.common;

import me.lanvetia.asteria.Asteria;
import me.lanvetia.asteria.common.color.ColorDictionary;
import me.lanvetia.asteria.common.font.FontAlias;
import me.lanvetia.asteria.common.font.FontLocation;
import me.lanvetia.asteria.common.item.ModItems;
import me.lanvetia.asteria.common.network.NetworkHandler;
import me.lanvetia.asteria.server.conlang.ConlangAlias;

import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class CommonSetup {
	// === PROCEDURE ===================================================================================================
	public static void init() {
		ModItems.register(Asteria.MOD_BUS);
	}


	// === EVENT HANDLING ==============================================================================================
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class CommonModEvents {
		@SubscribeEvent
		public static void commonSetup(final FMLCommonSetupEvent event) {
			Asteria.LOGGER.info("ASTERIA COMMON SETUP");
			// Network registration runs inside the common setup event rather than in init.
			NetworkHandler.register();
		}
	}

	/**
	 * Subscribed to the game-wide bus; adds the server's data reload listeners.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
	public static class CommonForgeEvents {
		@SubscribeEvent
		public static void onAddReloadListeners(AddReloadListenerEvent event) {
			// New instances are built for every event, so no listener state carries over from one
			// collection of listeners to the next; they are added in this order.
			event.addListener(new FontAlias());
			event.addListener(new FontLocation());
			event.addListener(new ColorDictionary());
			event.addListener(new ConlangAlias());
		}
	}
}
