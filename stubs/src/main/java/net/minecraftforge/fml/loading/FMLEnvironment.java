// Stand-in for Forge 47, written for this project.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The physical side; the host sets it before loading the mod. */
    public static Dist dist = Dist.CLIENT;
}
