package me.lanvetia.asteria;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Entries have to be defined on the builder before build(); the finished spec takes no more.
 */
public class Config {
    /**
     * The common config holds no entries yet, so it is built from an empty builder.
     */
    public static final ForgeConfigSpec SPEC = new ForgeConfigSpec.Builder().build();
}
