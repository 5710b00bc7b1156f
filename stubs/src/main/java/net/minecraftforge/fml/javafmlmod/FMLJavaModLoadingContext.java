// Stand-in for Forge 47, written for this project.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus;
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    public FMLJavaModLoadingContext(String modId, IEventBus modEventBus) { this.modId = modId; this.modEventBus = modEventBus; }

    public IEventBus getModEventBus() { return modEventBus; }

    /**
     * Only records the config; nothing loads or saves a file here, unlike Forge.
     */
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) { configs.add(new ModConfig(type, spec, modId)); }

    public List<ModConfig> getConfigs() { return configs; }
}
