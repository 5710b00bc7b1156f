// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.level.storage;

public class PrimaryLevelData implements ServerLevelData {
    private long dayTime;

    @Override public long m_6792_() { return dayTime; }
    @Override public void m_7831_(long dayTime) { this.dayTime = dayTime; }
}
