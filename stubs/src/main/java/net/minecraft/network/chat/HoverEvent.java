// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.network.chat;

public class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) { this.action = action; this.value = value; }

    @SuppressWarnings("unchecked")
    public <T> T m_130823_(Action<T> action) { return this.action == action ? (T) value : null; }

    public static class Action<T> {
        public static final Action<Component> f_130831_ = new Action<>();
    }
}
