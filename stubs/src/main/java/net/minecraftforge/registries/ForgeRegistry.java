// Stand-in for Forge 47, written for this project.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    void register(ResourceLocation name, V value) {
        if (entries.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + key);
        entries.put(name, value);
    }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    /**
     * An unknown name gives null here, where Forge gives the registry's default, such as air for
     * blocks.
     */
    @Override public V getValue(ResourceLocation name) { return entries.get(name); }
}
