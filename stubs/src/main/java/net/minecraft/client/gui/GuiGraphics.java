// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Prints what it draws, placed by the pose stack, and keeps those lines. */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<String> drawn = new ArrayList<>();

    public PoseStack m_280168_() { return pose; }

    private void draw(String what, int x, int y) {
        PoseStack.Pose p = pose.m_85850_();
        String line = String.format("%s at (%.1f, %.1f) scale %.2f alpha %.2f", what, p.x() + x * p.scaleX(), p.y() + y * p.scaleY(), p.scaleX(), RenderSystem.getShaderColor()[3]);
        drawn.add(line);
        System.out.println("[draw] " + line);
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        // The colour is ignored and nothing is rendered, where Minecraft draws shadowed text in
        // that colour.
        draw("text '" + text.getString() + "'", x - font.m_92852_(text) / 2, y);
    }

    /** blit */
    public void m_280218_(ResourceLocation atlas, int x, int y, int u, int v, int width, int height) {
        draw("texture " + atlas + " [" + u + "," + v + " " + width + "x" + height + "]", x, y);
    }
}
