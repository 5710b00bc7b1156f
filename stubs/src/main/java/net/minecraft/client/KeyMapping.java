// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private final String name;
    private final IKeyConflictContext keyConflictContext;
    private boolean isDown;

    /**
     * Type, key code and category are ignored here; Minecraft keeps them.
     */
    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyConflictContext = keyConflictContext;
    }

    public String m_90860_() { return name; }

    /** isDown: only while its conflict context is active. */
    public boolean m_90857_() { return isDown && keyConflictContext.isActive(); }
}
