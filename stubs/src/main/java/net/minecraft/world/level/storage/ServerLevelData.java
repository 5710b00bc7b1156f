// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.level.storage;

public interface ServerLevelData {
    long m_6792_();

    void m_7831_(long dayTime);
}
