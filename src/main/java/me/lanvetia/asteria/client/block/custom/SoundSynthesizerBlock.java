/*
 * A block that owns a block entity: its m_142194_ returns a new SoundSynthesizerBlockEntity built
 * from the given position and state each time it is called. No other Block behaviour is
 * overridden.
 */
package me.lanvetia.asteria.client.block.custom;

import me.lanvetia.asteria.client.block.entity.SoundSynthesizerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class SoundSynthesizerBlock extends Block implements EntityBlock {

    public SoundSynthesizerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new SoundSynthesizerBlockEntity(blockPos, blockState);
    }
}
