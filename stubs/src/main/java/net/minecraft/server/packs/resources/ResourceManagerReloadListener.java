// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    @Override default void m_5540_(ResourceManager manager) { m_6213_(manager); }

    void m_6213_(ResourceManager manager);
}
