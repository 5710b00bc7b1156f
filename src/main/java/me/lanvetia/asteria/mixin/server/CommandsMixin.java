/*
 * Applies a mixin to Commands that adds no fields, methods or injections.
 */
package me.lanvetia.asteria.mixin.server;

import net.minecraft.commands.Commands;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Commands.class)
public class CommandsMixin {
}
