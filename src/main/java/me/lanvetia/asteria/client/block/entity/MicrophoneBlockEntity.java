/*
 * A block entity with no fields or behaviour beyond BlockEntity. Construction reads MICROPHONE_BE,
 * which must already be registered.
 */
package me.lanvetia.asteria.client.block.entity;

import me.lanvetia.asteria.client.block.ClientModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MicrophoneBlockEntity extends BlockEntity {

    public MicrophoneBlockEntity(BlockPos pos, BlockState state) {
        super(ClientModBlockEntities.MICROPHONE_BE.get(), pos, state);
    }

}
