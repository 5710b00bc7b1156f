// Stand-in for Minecraft 1.20.1, written for this project.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** Translation and scale only, which is all the HUD uses. */
public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() { poseStack.add(new Pose(0, 0, 0, 1, 1, 1)); }

    public void m_85837_(double x, double y, double z) {
        Pose p = poseStack.removeLast();
        poseStack.addLast(new Pose(p.x + x * p.scaleX, p.y + y * p.scaleY, p.z + z * p.scaleZ, p.scaleX, p.scaleY, p.scaleZ));
    }

    public void m_85841_(float x, float y, float z) {
        Pose p = poseStack.removeLast();
        poseStack.addLast(new Pose(p.x, p.y, p.z, p.scaleX * x, p.scaleY * y, p.scaleZ * z));
    }

    public void m_85836_() { poseStack.addLast(poseStack.getLast()); }

    public void m_85849_() {
        // Unlike Minecraft's popPose, this stub refuses to pop the base pose.
        if (poseStack.size() == 1) throw new IllegalStateException("Pose stack underflow");
        poseStack.removeLast();
    }

    public Pose m_85850_() { return poseStack.getLast(); }

    /** clear: true when only the base pose is left. */
    public boolean m_85851_() { return poseStack.size() == 1; }

    public record Pose(double x, double y, double z, double scaleX, double scaleY, double scaleZ) {}
}
