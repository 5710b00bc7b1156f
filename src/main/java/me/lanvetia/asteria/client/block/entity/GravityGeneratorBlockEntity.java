/*
 * A block entity with no state or logic of its own. Its constructor binds it to
 * GRAVITY_GENERATOR_BE, so it can only be built once that entry is registered.
 */
package me.lanvetia.asteria.client.block.entity;

import me.lanvetia.asteria.client.block.ClientModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GravityGeneratorBlockEntity extends BlockEntity {

    public GravityGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ClientModBlockEntities.GRAVITY_GENERATOR_BE.get(), pos, state);
    }

}
