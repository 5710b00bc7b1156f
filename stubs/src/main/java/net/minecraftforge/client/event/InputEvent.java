// Stand-in for Forge 47, written for this project.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /**
     * Not cancelable here, unlike Forge, so setCanceled throws.
     */
    public static class MouseScrollingEvent extends InputEvent {
        private final double scrollDelta;

        public MouseScrollingEvent(double scrollDelta) { this.scrollDelta = scrollDelta; }

        public double getScrollDelta() { return scrollDelta; }
    }
}
