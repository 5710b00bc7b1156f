// Stand-in for Forge 47, written for this project: the event bus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BusBuilder {
    public static BusBuilder builder() { return new BusBuilder(); }

    public IEventBus build() { return new Bus(); }

    private record Listener(Object owner, Method method, Class<?> type, Type generic) {}

    private static class Bus implements IEventBus {
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void register(Object target) {
            boolean statics = target instanceof Class<?>;
            Class<?> type = statics ? (Class<?>) target : target.getClass();
            for (Method method : type.getMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics) continue;
                if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                    throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
                Type generic = null;
                if (method.getGenericParameterTypes()[0] instanceof ParameterizedType p) {
                    generic = p.getActualTypeArguments()[0];
                    if (generic instanceof WildcardType) generic = null;
                }
                listeners.add(new Listener(statics ? null : target, method, method.getParameterTypes()[0], generic));
            }
        }

        @Override
        public boolean post(Event event) {
            // Listeners run only in registration order; Forge sorts them by EventPriority.
            for (Listener l : listeners) {
                if (!l.type.isInstance(event)) continue;
                if (l.generic != null && event instanceof GenericEvent<?> g && !l.generic.equals(g.getGenericType())) continue;
                // Stops at the first cancel; Forge keeps calling listeners marked receiveCanceled.
                if (event.isCanceled()) break;
                try {
                    l.method.invoke(l.owner, event);
                } catch (ReflectiveOperationException e) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause instanceof RuntimeException r) throw r;
                    if (cause instanceof Error r) throw r;
                    throw new RuntimeException(cause);
                }
            }
            return event.isCancelable() && event.isCanceled();
        }
    }
}
