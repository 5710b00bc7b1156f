// Stand-in for Forge 47, written for this project.
package net.minecraftforge.common;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private ForgeConfigSpec() {}

    /** Builds the spec of the values defined on it; the mod defines none. */
    public static class Builder {
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
}
