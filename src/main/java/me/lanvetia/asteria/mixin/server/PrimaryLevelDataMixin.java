/*
 * Applies a mixin to PrimaryLevelData that adds no fields, methods or injections.
 */
package me.lanvetia.asteria.mixin.server;

import net.minecraft.world.level.storage.PrimaryLevelData;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(PrimaryLevelData.class)
public class PrimaryLevelDataMixin {
}
