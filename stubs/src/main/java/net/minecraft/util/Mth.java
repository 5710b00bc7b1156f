// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.util;

public class Mth {
    /** wrapDegrees: into [-180, 180). */
    public static float m_14177_(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
