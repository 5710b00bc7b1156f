/*
 * A block entity with no state of its own, tied through its constructor to SOUND_SYNTHESIZER_BE.
 * That entry must be registered before any instance is built.
 */
package me.lanvetia.asteria.client.block.entity;

import me.lanvetia.asteria.client.block.ClientModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SoundSynthesizerBlockEntity extends BlockEntity {

    public SoundSynthesizerBlockEntity(BlockPos pos, BlockState state) {
        super(ClientModBlockEntities.SOUND_SYNTHESIZER_BE.get(), pos, state);
    }

}
