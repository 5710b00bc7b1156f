/*
 * Raises the client's chat input limit by replacing each int constant 256 in ChatScreen.init with
 * 800.
 */
package me.lanvetia.asteria.mixin.client;

import net.minecraft.client.gui.screens.ChatScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(ChatScreen.class)
public class ChatScreenMixin {
    @Unique private final static int MAX_MESSAGE_LENGTH = 800;

    /**
     * The original value is ignored, so every matched constant becomes MAX_MESSAGE_LENGTH.
     */
    @ModifyConstant(method = "init", constant = @Constant(intValue = 256))
    private int replace(int originalValue) {
        return MAX_MESSAGE_LENGTH;
    }
}
