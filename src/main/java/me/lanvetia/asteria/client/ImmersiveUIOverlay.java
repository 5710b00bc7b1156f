/*
 * Shifts or hides vanilla HUD bars depending on idle time and the flags in ClientActivityTracker.
 * For each listed overlay, the Pre handler pushes a pose translation and records the overlay id in
 * POP_QUEUE, and the matching Post handler pops it, so each push is balanced within its own
 * overlay. The hotbar's Pre event measures the frame delta, which the first getGUIOffset call of
 * that frame consumes.
 */
package me.lanvetia.asteria.client;

import java.time.Duration;
import java.time.Instant;
import java.util.HashSet;
import java.util.Set;

import me.lanvetia.asteria.Asteria;
import me.lanvetia.asteria.common.utility.MathUtil;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Asteria.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ImmersiveUIOverlay {
    /**
     * Largest downward shift in GUI pixels, reached once the transition is complete.
     */
    private static final double UI_OFFSET = 24;
    /**
     * Idle time after the last input before the bars start moving.
     */
    private static final long VISIBLE_TIME_MS = 3_000;
    private static double transitionTime = 0;
    private static Instant lastTime = Instant.now();
    private static double deltaTime = 0;

    /// All UI affected by the offset
    private static final Set<ResourceLocation> AFFECTED_UI = Set.of(
            VanillaGuiOverlay.HOTBAR.id(),
            VanillaGuiOverlay.EXPERIENCE_BAR.id(),
            VanillaGuiOverlay.PLAYER_HEALTH.id(),
            VanillaGuiOverlay.ARMOR_LEVEL.id(),
            VanillaGuiOverlay.FOOD_LEVEL.id(),
            VanillaGuiOverlay.AIR_LEVEL.id()
    );

    /**
     * Subset of AFFECTED_UI moved off-screen while hideMostUI is set. The hotbar is not in it and
     * only ever receives the gradual offset.
     */
    private static final Set<ResourceLocation> HIDDEN_UI = Set.of(
            VanillaGuiOverlay.EXPERIENCE_BAR.id(),
            VanillaGuiOverlay.PLAYER_HEALTH.id(),
            VanillaGuiOverlay.ARMOR_LEVEL.id(),
            VanillaGuiOverlay.FOOD_LEVEL.id(),
            VanillaGuiOverlay.AIR_LEVEL.id()
    );

    private static double getGUIOffset() {
        // Idle time is measured up to lastTime, the hotbar's frame timestamp, not up to the
        // current instant.
        long IdleMs = Duration.between(ClientActivityTracker.lastInputTime, lastTime).toMillis();
        // After 3 s or more of idleness, the transition moves toward 1 at 3 per second; recent
        // input moves it back toward 0 at the same rate.
        float Direction = IdleMs >= VISIBLE_TIME_MS ? 1f : -1f;
        transitionTime = MathUtil.Clamp(transitionTime + (deltaTime * Direction) * 3, 0, 1);
        // Consumed, so the other overlays of this frame get the same offset.
        deltaTime = 0;
        // Squared for easing, so a transitionTime of 0.5 gives 0.25 × 24 = 6 pixels.
        return Math.pow(transitionTime, 2) * UI_OFFSET;
    }

    // Pops queued matrix transforms after rendering
    private static final HashSet<ResourceLocation> POP_QUEUE = new HashSet<>();
    @SubscribeEvent
    public static void onRender(RenderGuiOverlayEvent.Pre event) {
        ResourceLocation Id = event.getOverlay().id();

        // The hotbar overlay drives the delta time used for the transition
        if (Id.equals(VanillaGuiOverlay.HOTBAR.id())) {
            Instant TimeNow = Instant.now();

            // Whole milliseconds converted to seconds, then held until getGUIOffset consumes it.
            deltaTime = Duration.between(lastTime, TimeNow).toMillis() / 1000d;
            lastTime = TimeNow;
        }

        // Only overwrite preset elements
        if (!AFFECTED_UI.contains(Id))
            return;

        // Leave hunger and oxygen bars in place while they should be shown
        if (Id.equals(VanillaGuiOverlay.FOOD_LEVEL.id()) && ClientActivityTracker.showHungerUI) return;

        if (Id.equals(VanillaGuiOverlay.AIR_LEVEL.id()) && ClientActivityTracker.showOxygenUI) return;

        // Retrieve GUI graphics
        GuiGraphics Gui = event.getGuiGraphics();
        // Hidden overlays get -1000, which moves them far upward, and skip getGUIOffset, so the
        // delta is consumed by the first non-hidden overlay.
        double Offset = HIDDEN_UI.contains(Id) && ClientActivityTracker.hideMostUI ? -1000 : getGUIOffset();
        Gui.m_280168_().m_85836_();
        Gui.m_280168_().m_85837_(0.0, Offset, 0.0);
        // The id is recorded only after the push, so the Post handler pops exactly when this
        // handler pushed.
        POP_QUEUE.add(Id);
    }

    // Pop matrix per transform pushed
    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // remove returns true only for queued ids, so overlays that returned early are never
        // popped.
        if (POP_QUEUE.remove(event.getOverlay().id()))
            event.getGuiGraphics().m_280168_().m_85849_();
    }
}
