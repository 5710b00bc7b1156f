/*
 * Applies a mixin to Gui that adds no fields, methods or injections.
 */
package me.lanvetia.asteria.mixin.client;

import net.minecraft.client.gui.Gui;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Gui.class)
public class HotbarMixin {
}
