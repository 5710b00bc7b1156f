// Stand-in for Forge 47, written for this project.
package net.minecraftforge.fml.config;

public record ModConfig(ModConfig.Type getType, IConfigSpec<?> getSpec, String getModId) {
    public enum Type { COMMON, CLIENT, SERVER }
}
