package me.lanvetia.asteria.common.utility;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * Helpers for telling which dimension a level belongs to, by comparing resource locations against
 * fixed ids.
 */
public class DimensionUtil {
    /**
     * The dimension id of the dorms.
     */
    public static final ResourceLocation DORM_DIMENSION_ID = ResourceLocation.parse("asteria:dorms");

    /**
     * Tests whether a level is the dorm dimension.
     * @param level The level to check.
     * @return True if the level is the dorms, false otherwise.
     */
    public static boolean isDormDimension(Level level) {
        return level.m_46472_().m_135782_().equals(DORM_DIMENSION_ID);
    }

    /**
     * A list of the dimensions that are considered resource worlds.
     */
    public static final List<ResourceLocation> RESOURCE_WORLDS = List.of(
        ResourceLocation.parse("asteria:overworld_like"),
        ResourceLocation.parse("asteria:nether_like")
    );

    /**
     * Matches on the exact namespace and path, so a dimension with the same path under another
     * namespace is not a resource world.
     */
    public static boolean isResourceWorld(ResourceLocation dimension) { return RESOURCE_WORLDS.contains(dimension); }
    /**
     * Each overload reduces to the ResourceLocation form, so RESOURCE_WORLDS is the single source
     * of truth.
     */
    public static boolean isResourceWorld(ResourceKey<Level> key) { return isResourceWorld(key.m_135782_()); }
    public static boolean isResourceWorld(Level level) { return isResourceWorld(level.m_46472_()); }
    public static boolean isOverworld(Level level) {return level.m_46472_().equals(Level.f_46428_); }
}
