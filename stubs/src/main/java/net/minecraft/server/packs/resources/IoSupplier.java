// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.server.packs.resources;

import java.io.IOException;

public interface IoSupplier<T> {
    T get() throws IOException;
}
