// Stand-in for Forge 47, written for this project.
package net.minecraftforge.common.capabilities;

import java.util.concurrent.ConcurrentHashMap;

public class CapabilityManager {
    private static final ConcurrentHashMap<String, Capability<?>> PROVIDERS = new ConcurrentHashMap<>();

    /** One Capability per type name, whoever asks first. */
    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return (Capability<T>) PROVIDERS.computeIfAbsent(type.getType(), Capability::new);
    }
}
