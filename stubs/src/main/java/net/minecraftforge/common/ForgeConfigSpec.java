// Stand-in for Forge 47, written for this project.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<String> paths;

    private ForgeConfigSpec(List<String> paths) { this.paths = List.copyOf(paths); }

    public boolean isEmpty() { return paths.isEmpty(); }

    public static class Builder {
        private final List<String> paths = new ArrayList<>();

        public ForgeConfigSpec build() { return new ForgeConfigSpec(paths); }
    }
}
