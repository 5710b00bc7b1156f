/*
 * Tests the HUD that slides or hides its bars while the player is idle. local starts the fixture,
 * joins the player in the given level and returns the client's player. idle backdates
 * ClientActivityTracker.lastInputTime by 10 s. frame runs one client tick and one HUD render, then
 * maps each drawn minecraft texture name to its y minus 218. In the results, 0 means the bar is in
 * its usual place, 24 means it has slid fully down, and -1000 means it has been moved out of view.
 */
package me.lanvetia.asteria.client;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;
import java.util.*;

import me.lanvetia.asteria.Fixture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import standin.Host;

class ImmersiveHudTest {
    static LocalPlayer local(ResourceKey<Level> level) throws Exception {
        Fixture.server();
        Fixture.join(Fixture.USER, level, 0, 64, 0);
        Minecraft.m_91087_().m_91152_(null);
        return Minecraft.m_91087_().f_91074_;
    }

    /** After waiting ms, one tick and one frame: each bar's y offset from where the host draws it. */
    static Map<String, Double> frame(long ms) throws InterruptedException {
        Thread.sleep(ms);
        Host.clientTick();
        GuiGraphics g = Host.renderHud();
        // The pose stack must be back at its base, so every push made while drawing the HUD was
        // popped.
        assertTrue(g.m_280168_().m_85851_(), "every push popped");
        Map<String, Double> y = new HashMap<>();
        for (String l : g.drawn) if (l.startsWith("texture minecraft:"))
            y.put(l.replaceAll("texture minecraft:(\\w+) .*", "$1"), Double.parseDouble(l.replaceAll(".* at \\(.*, (.*)\\) scale.*", "$1")) - 218);
        return y;
    }

    static void idle() { ClientActivityTracker.lastInputTime = Instant.now().minusSeconds(10); }

    @Test
    void idleBarsSlideDownAndHideInTrackedWorlds() throws Exception {
        local(Level.f_46428_);
        // With fresh input, the first frame and one 400 ms later must show the hotbar unmoved.
        ClientActivityTracker.lastInputTime = Instant.now();
        frame(0);
        assertEquals(0.0, frame(400).get("hotbar"));
        idle();
        double last = 0;
        for (int i = 0; i < 4; i++) {
            double offset = frame(20).get("hotbar");
            // The first idle frame must already have moved but stay short of 24, and later frames
            // must keep rising until they reach 24.
            assertTrue(i == 0 ? offset > 0 && offset < 24 : offset > last || offset == 24, "slides gradually: " + offset);
            last = offset;
        }
        Map<String, Double> y = frame(400);
        assertEquals(24.0, y.get("hotbar"));
        for (String bar : List.of("experience_bar", "player_health", "armor_level", "food_level", "air_level"))
            assertEquals(-1000.0, y.get(bar), bar);
        // The chat panel stays in place while idle.
        assertEquals(0.0, y.get("chat_panel"));
    }

    @Test
    void hungerAndAirStayWhileNeeded() throws Exception {
        LocalPlayer player = local(Level.f_46428_);
        idle();
        // With the values set by these two calls, food and air stay at 0 while idle and health
        // stays hidden; the calls with 7 and m_6062_() below hide food again.
        player.m_36324_().m_38705_(6);
        player.m_20301_(100);
        Map<String, Double> y = frame(0);
        assertEquals(0.0, y.get("food_level"));
        assertEquals(0.0, y.get("air_level"));
        assertEquals(-1000.0, y.get("player_health"));
        player.m_36324_().m_38705_(7);
        player.m_20301_(player.m_6062_());
        assertEquals(-1000.0, frame(0).get("food_level"));
        // Putting this item in that inventory slot brings the food bar back while idle, which the
        // assertion message calls an edible item in hand.
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, new ItemStack(Items.f_42410_));
        idle();
        assertEquals(0.0, frame(0).get("food_level"), "edible item in hand");
    }

    @Test
    void resourceWorldHidesNothing() throws Exception {
        local(Fixture.OVERWORLD_LIKE);
        idle();
        Map<String, Double> y = frame(400);
        // In this level every bar stays at 0 even though the player was made idle.
        assertTrue(y.values().stream().allMatch(v -> v == 0.0), y.toString());
        // The backdated time set by idle() was replaced with a recent instant during the frame.
        assertTrue(ClientActivityTracker.lastInputTime.isAfter(Instant.now().minusSeconds(1)));
    }
}
