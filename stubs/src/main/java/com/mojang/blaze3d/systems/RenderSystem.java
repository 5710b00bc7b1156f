// Stand-in for Minecraft 1.20.1, written for this project.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    private static final float[] shaderColor = {1, 1, 1, 1};

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
    }

    /**
     * Copy here; Minecraft returns its own array.
     */
    public static float[] getShaderColor() { return shaderColor.clone(); }
}
