/*
 * Tests the clock drawn on the HUD and the WorldTime conversion behind it. frame sleeps, renders
 * one HUD through Host and keeps only the text lines. Each line has the form text 'content' at (x,
 * y) scale s ... alpha a, and the tests parse it with regexes. The first test rebuilds the
 * expected date, time and day-part strings from WorldTime for several recent moments, then checks
 * the position and the fade while input fields change. The second test pins the start point and
 * the rate of the conversion.
 */
package me.lanvetia.asteria.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

import me.lanvetia.asteria.Fixture;
import me.lanvetia.asteria.common.WorldTime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import standin.Host;

class ClockHudTest {
    /** After waiting ms, the clock's lines of one HUD frame. */
    static List<String> frame(long ms) throws InterruptedException {
        Thread.sleep(ms);
        List<String> lines = Host.renderHud().drawn.stream().filter(l -> l.startsWith("text '")).toList();
        // Each frame must leave the shader colour's alpha at 1, so the clock's fade does not carry
        // over into later drawing.
        assertEquals(1f, RenderSystem.getShaderColor()[3]);
        return lines;
    }

    static String part(int h) {
        // The exact hours 0, 6, 12 and 18 get their own names, and the hours between map to the
        // span they fall in; for example, 14 gives Afternoon and 19 gives Evening.
        return h == 0 ? "Midnight" : h < 6 ? "Night" : h == 6 ? "Dawn" : h < 12 ? "Morning" : h == 12 ? "Noon" : h < 18 ? "Afternoon" : h == 18 ? "Dusk" : "Evening";
    }

    /**
     * The greedy regex drops everything up to the last "alpha ", so "... alpha 0.5" yields 0.5.
     */
    static double alpha(List<String> lines) { return Double.parseDouble(lines.get(0).replaceAll(".*alpha ", "")); }

    @Test
    void clockShowsDateTimeAndDayRightOfHotbarAndFadesWhileMoving() throws Exception {
        Fixture.server();
        Fixture.join(Fixture.USER, Level.f_46428_, 0, 64, 0);
        Input input = Minecraft.m_91087_().f_91074_.f_108618_;
        List<String> lines = frame(350);
        assertEquals(3, lines.size());
        // The texts are rebuilt every 26 s, so they may come from a frame drawn up to 26 s ago.
        Set<String> expected = new HashSet<>();
        // Sampling now and 10, 20 and 30 seconds ago covers every text that the 26 s rebuild could
        // still be showing.
        for (int ago = 0; ago <= 30; ago += 10) {
            ZonedDateTime t = WorldTime.toICTime(Instant.now().minusSeconds(ago)).atZone(WorldTime.ZONE_ID);
            int d = t.getDayOfMonth();
            // Days 10 to 19 take th (11th, 12th, 13th); otherwise the last digit picks st, nd or
            // rd, so 22 gives 22nd and 23 gives 23rd.
            String nth = d / 10 == 1 ? "th" : d % 10 == 1 ? "st" : d % 10 == 2 ? "nd" : d % 10 == 3 ? "rd" : "th";
            // One pattern formats all three lines at once and is split on |; the trailing space
            // after the weekday separates it from the day part appended below.
            String[] f = DateTimeFormatter.ofPattern("MMMM d'" + nth + ",' yyyy|h:mm a|EEEE ", Locale.US).format(t).split("\\|");
            // Entries are prefixed with the line index, so a text is accepted only on the line it
            // belongs to.
            for (int k = 0; k < 3; k++) expected.add(k + " " + f[k] + (k == 2 ? part(t.getHour()) : ""));
        }
        double lastY = -1;
        for (int i = 0; i < 3; i++) {
            String[] at = lines.get(i).replaceAll("text '(.*)' at \\((.*), (.*)\\) scale (\\S+) .*", "$1|$2|$3|$4").split("\\|");
            assertTrue(expected.contains(i + " " + at[0]), at[0] + " not in " + expected);
            // The centre x is the left edge plus half of the text's font width times the scale.
            double centre = Double.parseDouble(at[1]) + Minecraft.m_91087_().f_91062_.m_92895_(at[0]) * Double.parseDouble(at[3]) / 2;
            // 122 + 182 is the edge the centre must pass, and each line must also sit lower than
            // the one before it.
            assertTrue(centre > 122 + 182 && Double.parseDouble(at[2]) > lastY, "right of the hotbar, top down: " + lines);
            lastY = Double.parseDouble(at[2]);
        }
        try {
            assertEquals(1.0, alpha(frame(0)));
            // With this input field at 1 the clock must fade: alpha drops below 1 and keeps
            // falling in the next frame.
            input.f_108567_ = 1;
            double a1 = alpha(frame(50)), a2 = alpha(frame(50));
            assertTrue(a1 < 1 && a2 < a1, a1 + " " + a2);
            // Once the field is back at 0, alpha must rise again.
            input.f_108567_ = 0;
            assertTrue(alpha(frame(50)) > a2);
            // With the other input field at -1, the clock draws no text at all after 400 ms.
            input.f_108566_ = -1;
            assertEquals(List.of(), frame(400));
        } finally {
            // Both input fields are reset, so later tests start with no input.
            input.f_108566_ = input.f_108567_ = 0;
        }
    }

    @Test
    void worldTimeStartsAtDawnOfTheEpochAndRunsSevenThirdsAsFastAfterTheConversion() {
        Instant conversion = LocalDateTime.of(2026, 1, 28, 0, 0).atZone(WorldTime.ZONE_ID).toInstant();
        Instant dawn = LocalDateTime.of(2001, 8, 20, 6, 0).atZone(WorldTime.ZONE_ID).toInstant();
        // At the conversion instant and at any earlier instant, world time stays at the start
        // point.
        assertEquals(dawn, WorldTime.toICTime(conversion));
        assertEquals(dawn, WorldTime.toICTime(conversion.minus(Duration.ofDays(400))));
        // After the conversion, time runs 7/3 as fast: 3 real hours give 7 world hours, and one
        // real day of 24 h gives 56.
        assertEquals(dawn.plus(Duration.ofHours(7)), WorldTime.toICTime(conversion.plus(Duration.ofHours(3))));
        assertEquals(dawn.plus(Duration.ofHours(56)), WorldTime.toICTime(conversion.plus(Duration.ofDays(1))));
    }
}
