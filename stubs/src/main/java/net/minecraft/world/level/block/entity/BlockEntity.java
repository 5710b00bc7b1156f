// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    /**
     * Keeps none of its arguments, unlike Minecraft's BlockEntity, which stores type, position and
     * state.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        if (!type.m_155262_(state)) throw new IllegalStateException("Invalid block entity " + getClass().getSimpleName() + " state at " + pos);
    }
}
