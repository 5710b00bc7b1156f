/*
 * Implements EntityBlock so that m_142194_ creates a fresh MicrophoneBlockEntity for the given
 * position and state on every call, never null. Everything else comes from Block and the
 * constructor's properties.
 */
package me.lanvetia.asteria.client.block.custom;

import me.lanvetia.asteria.client.block.entity.MicrophoneBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class MicrophoneBlock extends Block implements EntityBlock {

    public MicrophoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new MicrophoneBlockEntity(blockPos, blockState);
    }
}
