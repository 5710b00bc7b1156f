/*
 * Each client tick, decides which HUD parts the immersive overlay should hide and records the last
 * moment the player showed activity. The public static fields are shared state: ImmersiveUIOverlay
 * reads lastInputTime to measure idle time and reads the three flags to hide or keep bars. A
 * non-zero mouse scroll also counts as activity.
 */
package me.lanvetia.asteria.client;

import java.time.Instant;
import java.util.Arrays;

import me.lanvetia.asteria.common.utility.DimensionUtil;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientActivityTracker {
    /**
     * Refreshed when any key mapping's m_90857_ is true, when the main-hand stack's m_41619_ is
     * false, on a non-zero scroll, and on every tick while tracking is off. The overlay compares
     * it against a 3-second threshold.
     */
    public static Instant lastInputTime = Instant.now();
    public static boolean hideMostUI = false;
    public static boolean showHungerUI = false;
    public static boolean showOxygenUI = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        // Exit if the player doesn't exist
        Minecraft Instance = Minecraft.m_91087_();
        LocalPlayer Player = Instance.f_91074_;
        // With no player, all fields keep their previous values.
        if (Player == null)
            return;

        Instant TimeNow = Instant.now();
        // Track idleness only when all of these hold:
        //  - world is not a resource world
        //  - no screen is open, or only the chat screen
        //  - not in creative or spectator
        // Otherwise reset state
        if (!DimensionUtil.isResourceWorld(Player.m_9236_())
                && (Instance.f_91080_ == null || Instance.f_91080_ instanceof ChatScreen) && !Player.m_7500_() && !Player.m_5833_()) {
            // While tracking is on, the HIDDEN_UI overlays are moved away regardless of idle time;
            // only the gradual offset depends on lastInputTime.
            hideMostUI = true;

            ItemStack MainHandItem = Player.m_21205_();
            if (Arrays.stream(Instance.f_91066_.f_92056_).anyMatch(KeyMapping::m_90857_) || !MainHandItem.m_41619_())
                lastInputTime = TimeNow;

            // The hunger bar stays when that value is 6 or lower (6 shows it, 7 hides it) or when
            // the held stack's m_41614_ is true. The oxygen bar stays while m_20146_ is below
            // m_6062_.
            showHungerUI = Player.m_36324_().m_38702_() <= 6 || MainHandItem.m_41614_();
            showOxygenUI = Player.m_20146_() < Player.m_6062_();
        } else {
            // Outside tracking, everything is shown and idle time restarts, so after re-entering a
            // tracked state the offset only begins growing after the full idle delay.
            hideMostUI = false;
            showHungerUI = true;
            showOxygenUI = true;
            lastInputTime = TimeNow;
        }
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        // Zero-delta scroll events are ignored so they do not count as activity.
        if (event.getScrollDelta() != 0)
            lastInputTime = Instant.now();
    }
}
