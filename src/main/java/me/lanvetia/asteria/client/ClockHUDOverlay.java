/*
 * Draws a three-line clock of in-game date, time and weekday with part of day near the top-right
 * of the screen, once per frame after the hotbar overlay. OnRender measures frame time and passes
 * it to updateFields, which rebuilds the cached text components only every UPDATE_RATE_SECONDS. It
 * also passes the frame time to RenderClock, which fades the clock out while the player moves and
 * back in while still. All timers are static and driven solely from OnRender.
 */
package me.lanvetia.asteria.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import me.lanvetia.asteria.common.WorldTime;
import me.lanvetia.asteria.common.chat.TextAVJoiner;
import me.lanvetia.asteria.common.utility.MathUtil;
import me.lanvetia.asteria.common.utility.StringUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

public class ClockHUDOverlay {
    /**
     * Seconds between rebuilds of the three components, so the displayed time changes at most this
     * often.
     */
    private static final double UPDATE_RATE_SECONDS = 26;

    /**
     * Applied in screen pixels before dividing by scale, so every line lands at screen width minus
     * 65 and at 10 plus its y, whatever its size.
     */
    private static final int OFFSET_X = -65;
    private static final int OFFSET_Y = 10;

    private static final float DATE_SIZE = 1.5f;
    private static final float TIME_SIZE = 3f;
    private static final float DAY_SIZE = 1f;

    /**
     * Indexed by day of month minus one, so index 0 is the 1st and index 30 is the 31st.
     */
    private static final String[] DAY_OF_MONTH = {"1st",  "2nd",  "3rd",  "4th",  "5th",  "6th",  "7th",  "8th",  "9th",  "10th",
                                                  "11th", "12th", "13th", "14th", "15th", "16th", "17th", "18th", "19th", "20th",
                                                  "21st", "22nd", "23rd", "24th", "25th", "26th", "27th", "28th", "29th", "30th", "31st"};
    /**
     * Ordered to match DayOfWeek.getValue() minus one, where Monday is 1.
     */
    private static final String[] DAY_OF_WEEK = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    /**
     * 24 entries, one per hour, indexed directly by getHour() from 0 to 23.
     */
    private static final String[] TIME_OF_DAY = {
            // 0h              1h - 5h
            "Midnight", "Night", "Night", "Night", "Night", "Night",
            // 6h                7h - 11h                                           12h
            "Dawn",     "Morning", "Morning", "Morning", "Morning", "Morning", "Noon",
            // 13h - 17h
            "Afternoon", "Afternoon", "Afternoon", "Afternoon", "Afternoon",
            // 18h          19h - 23h
            "Dusk",     "Evening", "Evening", "Evening", "Evening", "Evening",
    };

    private static Instant lastTime = Instant.now();
    /**
     * Fade level within [0,1]. It starts at 1, so the clock is fully visible on the first render.
     */
    private static double alphaTimer = 1f;
    /**
     * Starts at 0, so the first frame rebuilds the components at once and replaces the placeholder
     * texts.
     */
    private static double updateTimer = 0;
    private static Component dateComponent = Component.m_237113_("DATE"),
            timeComponent = Component.m_237113_("TIME"),
            dayComponent = Component.m_237113_("DAY");

    private static void updateFields(double deltaTime) {
        // Countdown in seconds. With 16 ms frames, a rebuild happens roughly every 26 / 0.016 =
        // 1625 frames.
        updateTimer -= deltaTime;
        if (updateTimer > 0) return;
        updateTimer = UPDATE_RATE_SECONDS;

        // Update components
        LocalDateTime OOCTime = LocalDateTime.now();
        // Read only at rebuild time, so the colon colour depends on the parity of the real second
        // when a rebuild happens, not on every second.
        boolean IsBlinking = OOCTime.getSecond() % 2 == 0;

        Instant ICInstant = WorldTime.icTimeNow();
        ZonedDateTime ICTime = ICInstant.atZone(WorldTime.ZONE_ID);

        // Each match of one or two digits followed by a non-digit becomes the current day's
        // ordinal plus a comma; for example, on the 5th, "5 " becomes "5th,".
        dateComponent = TextAVJoiner.ToComponent("&tav;^#F2F2F2;" + StringUtil.gsub(WorldTime.icDateNowFormatted(), "\\d\\d?\\D",
                Match -> DAY_OF_MONTH[ICTime.getDayOfMonth() - 1] + ","));
        // Each colon gets one of two grey colour tags depending on IsBlinking, followed by ^;
        // after it.
        timeComponent = TextAVJoiner.ToComponent("&tav;" + StringUtil.gsub(WorldTime.icTimeNowFormatted(), ":",
                Match -> (IsBlinking ? "^#CCCCCC;" : "^#E6E6E6;") + ":^;"));
        // getDayOfWeek().getValue() is 1 to 7 and getHour() is 0 to 23, so both table indexes stay
        // in range.
        dayComponent = TextAVJoiner.ToComponent("&tav;^#E6E6E6;" + DAY_OF_WEEK[ICTime.getDayOfWeek().getValue() - 1] + " " +
                TIME_OF_DAY[ICTime.getHour()]);
    }

    /**
     * Fades at 3 units per second: moving lowers alphaTimer and standing still raises it, clamped
     * to [0,1], so a full fade takes about 0.33 s. While still, the clock always renders; while
     * moving, it renders only until alpha reaches 0.
     */
    private static boolean RenderClock(double deltaTime) {
        // Cancel render if there is no local player
        LocalPlayer Player = Minecraft.m_91087_().f_91074_;
        if (Player == null) return false;

        // Cache values
        boolean IsMoving = Player.f_108618_.f_108567_ != 0 || Player.f_108618_.f_108566_ != 0;

        // Increment/Decrement timer
        alphaTimer = MathUtil.Clamp(alphaTimer + (IsMoving ? -deltaTime : deltaTime) * 3f, 0f, 1f);

        // Return whether or not the clock should render
        return !IsMoving || alphaTimer > 0f;
    }

    private static void DrawCenteredText(GuiGraphics graphics, int x, int y, float scale, Component component) {
        // Squaring eases the fade, so an alphaTimer of 0.5 gives an alpha of 0.25.
        double Alpha = Math.pow(alphaTimer, 2);

        // The pose is scaled, so coordinates are divided by scale to cancel it. For example, width
        // 320 at scale 3 gives (320 - 65) / 3 = 85 in scaled space, which is 255 on screen.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(scale, scale, 1f);
        RenderSystem.setShaderColor(1, 1, 1, (float) Alpha);
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, component,
                (int)((x + OFFSET_X) / scale), (int)((y + OFFSET_Y) / scale), 0xFFFFFF);
        graphics.m_280168_().m_85849_();
        // Shader colour is global render state, so it is reset to opaque to keep the fade from
        // reaching later overlays.
        RenderSystem.setShaderColor(1, 1, 1, 1);
    }

    public static void OnRender(RenderGuiOverlayEvent.Post event) {
        // The event fires once per overlay, and only the hotbar pass continues, so the clock is
        // drawn once per frame.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) return;

        // Delta time calculation
        Instant TimeNow = Instant.now();
        // Measured in whole milliseconds. After a long pause, the large delta just forces a
        // rebuild and saturates the alpha clamp.
        double DeltaTime = Duration.between(lastTime, TimeNow).toMillis() / 1000d;
        lastTime = TimeNow;

        // Update components every 26 seconds
        updateFields(DeltaTime);

        // Handle alpha
        if (!RenderClock(DeltaTime)) return;

        // Setup rendering
        GuiGraphics Graphics = event.getGuiGraphics();
        // The width from m_85445_ anchors all three lines, which sit at y 0, 12 and 36 before
        // OFFSET_Y is added.
        int Width = event.getWindow().m_85445_();

        // Draw text relative to the right edge of the screen
        DrawCenteredText(Graphics, Width, 0, DATE_SIZE, dateComponent);
        DrawCenteredText(Graphics, Width, 12, TIME_SIZE, timeComponent);
        DrawCenteredText(Graphics, Width, 36, DAY_SIZE, dayComponent);
    }
}
