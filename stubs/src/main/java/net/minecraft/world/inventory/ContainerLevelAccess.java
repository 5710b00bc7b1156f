// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.inventory;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    /** NULL: tied to no block, so nothing runs against a level. */
    ContainerLevelAccess f_39287_ = consumer -> {};

    void m_39292_(BiConsumer<Level, BlockPos> consumer);
}
