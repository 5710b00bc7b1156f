// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.server.packs.resources;

/** A listener the host runs when resources are (re)loaded. */
public interface PreparableReloadListener {
    /**
     * One synchronous call, unlike the game's reload, which returns a future.
     */
    void m_5540_(ResourceManager manager);
}
