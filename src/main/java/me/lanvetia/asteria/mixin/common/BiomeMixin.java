/*
 * Applies a mixin to Biome that adds no fields, methods or injections.
 */
package me.lanvetia.asteria.mixin.common;

import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Biome.class)
public class BiomeMixin {
}
