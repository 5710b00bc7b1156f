// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private final String name, category;
    private final IKeyConflictContext keyConflictContext;
    private final InputConstants.Type type;
    private final int keyCode;
    private boolean isDown;

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name; this.keyConflictContext = keyConflictContext; this.type = type; this.keyCode = keyCode; this.category = category;
    }

    public String m_90860_() { return name; }
    public String m_90858_() { return category; }
    public int getKeyCode() { return keyCode; }
    public IKeyConflictContext getKeyConflictContext() { return keyConflictContext; }

    /** isDown: only while its conflict context is active. */
    public boolean m_90857_() { return isDown && keyConflictContext.isActive(); }
    public void m_7249_(boolean down) { this.isDown = down; }
}
