// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class Options {
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, 87, "key.categories.movement");
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, 32, "key.categories.movement");
    /**
     * Holds only two mappings, unlike Minecraft's full key list.
     */
    public KeyMapping[] f_92056_ = { f_92085_, f_92089_ };
}
