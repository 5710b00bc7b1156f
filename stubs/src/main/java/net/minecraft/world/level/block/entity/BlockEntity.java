// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> f_58906_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        if (!type.m_155262_(state)) throw new IllegalStateException("Invalid block entity " + getClass().getSimpleName() + " state at " + pos);
        this.f_58906_ = type;
    }

    public BlockEntityType<?> m_58903_() { return f_58906_; }
}
