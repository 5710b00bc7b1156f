/*
 * Collects the three asteria blocks in one deferred register. Each supplier builds its block from
 * the same properties only when the block registry event fires, which happens once register has
 * hooked the register to the bus.
 */
package me.lanvetia.asteria.client.block;

import me.lanvetia.asteria.client.block.custom.GravityGeneratorBlock;
import me.lanvetia.asteria.client.block.custom.MicrophoneBlock;
import me.lanvetia.asteria.client.block.custom.SoundSynthesizerBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ClientModBlocks {

    /**
     * Blocks are created when the registry event fires, before ClientModBlockEntities builds the
     * block entity types bound to them.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "asteria");

    /**
     * Calling get on these holders before registration has run fails, so code may read them only
     * after the registry event.
     */
    public static final RegistryObject<Block> GRAVITY_GENERATOR =
            BLOCKS.register("gravity_generator", () -> new GravityGeneratorBlock(BlockBehaviour.Properties.m_284310_()));

    public static final RegistryObject<Block> MICROPHONE =
            BLOCKS.register("microphone", () -> new MicrophoneBlock(BlockBehaviour.Properties.m_284310_()));

    public static final RegistryObject<Block> SOUND_SYNTHESIZER =
            BLOCKS.register("sound_synthesizer", () -> new SoundSynthesizerBlock(BlockBehaviour.Properties.m_284310_()));

    /**
     * Has to run before the block registry event fires, or none of the three suppliers is ever
     * called.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }

}
