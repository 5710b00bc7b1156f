// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.level;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    /**
     * Only two rules exist here; the real table holds every vanilla rule.
     */
    private static final Map<Key<?>, Supplier<? extends Value<?>>> GAME_RULE_TYPES = new LinkedHashMap<>();
    public static final Key<BooleanValue> f_46133_ = register("keepInventory", () -> new BooleanValue(false));
    public static final Key<BooleanValue> f_46140_ = register("doDaylightCycle", () -> new BooleanValue(true));

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public GameRules() { GAME_RULE_TYPES.forEach((key, type) -> rules.put(key, type.get())); }

    private static <T extends Value<T>> Key<T> register(String name, Supplier<T> type) {
        Key<T> key = new Key<>(name);
        GAME_RULE_TYPES.put(key, type);
        return key;
    }

    public static Collection<Key<?>> keys() { return GAME_RULE_TYPES.keySet(); }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) { return (T) rules.get(key); }

    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }

    public static final class Key<T extends Value<T>> {
        private final String id;

        Key(String id) { this.id = id; }

        public String m_46328_() { return id; }

        @Override public String toString() { return id; }
    }

    public abstract static class Value<T extends Value<T>> {
        public abstract int m_6855_();

        protected abstract String m_5831_();

        @Override public String toString() { return m_5831_(); }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) { this.value = value; }

        public boolean m_46223_() { return value; }
        /**
         * The server is ignored, so no change callback runs, unlike the real set.
         */
        public void m_46246_(boolean value, MinecraftServer server) { this.value = value; }
        @Override public int m_6855_() { return value ? 1 : 0; }
        @Override protected String m_5831_() { return Boolean.toString(value); }
    }
}
