// Stand-in for Forge 47, written for this project.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class MouseScrollingEvent extends InputEvent {
        private final double scrollDelta, mouseX, mouseY;

        public MouseScrollingEvent(double scrollDelta, double mouseX, double mouseY) { this.scrollDelta = scrollDelta; this.mouseX = mouseX; this.mouseY = mouseY; }

        public double getScrollDelta() { return scrollDelta; }
        public double getMouseX() { return mouseX; }
        public double getMouseY() { return mouseY; }
    }
}
