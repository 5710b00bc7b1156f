// Stand-in for Forge 47, written for this project.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
}
