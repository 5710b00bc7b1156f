// Stand-in for Minecraft 1.20.1, written for this project: the pack resources the game would read, here from the class path.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Reads {root}/{namespace}/{path}: root "assets" for the client, "data" for the server. */
public class ClassPathResourceManager implements ResourceManager {
    private final String root;

    public ClassPathResourceManager(String root) { this.root = root; }

    @Override
    public Optional<Resource> m_213713_(ResourceLocation location) {
        URL url = Thread.currentThread().getContextClassLoader().getResource(root + "/" + location.m_135827_() + "/" + location.m_135815_());
        return url == null ? Optional.empty() : Optional.of(new Resource(root, url::openStream));
    }
}
