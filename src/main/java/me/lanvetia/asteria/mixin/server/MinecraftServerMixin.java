/*
 * Applies a mixin to MinecraftServer that adds no fields, methods or injections.
 */
package me.lanvetia.asteria.mixin.server;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(MinecraftServer.class)
public class MinecraftServerMixin {
}
