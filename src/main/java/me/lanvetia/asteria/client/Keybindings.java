/*
 * Declares one key mapping with space as its default key and the in-game conflict context, and
 * adds it when the key-mapping registration event fires on the mod bus.
 */
package me.lanvetia.asteria.client;

import com.mojang.blaze3d.platform.InputConstants;

import me.lanvetia.asteria.Asteria;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = Asteria.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class Keybindings {
    public static final Keybindings INSTANCE = new Keybindings();

    private static final String KEY_CATEGORY = "key.categories.last_hope";

    /**
     * Kept in a static final field so the same mapping object that is registered here can be read
     * from elsewhere.
     */
    public static final KeyMapping PUSH_KEY = new KeyMapping(
            "key.last_hope.push", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_SPACE, KEY_CATEGORY
    );

    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        event.register(PUSH_KEY);
    }
}
