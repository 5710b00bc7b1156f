/*
 * Declares the deferred register of block entity types for the "asteria" namespace and three
 * entries in it. Each entry pairs a block entity constructor with one block from ClientModBlocks.
 * Each entry is built by a supplier, so the ClientModBlocks lookups run only when registration
 * fires, not when this class loads. The three block entity constructors read these same
 * RegistryObjects, so none can be built until register has attached the register to an event bus
 * and registration has run.
 */
package me.lanvetia.asteria.client.block;

import me.lanvetia.asteria.client.block.entity.GravityGeneratorBlockEntity;
import me.lanvetia.asteria.client.block.entity.MicrophoneBlockEntity;
import me.lanvetia.asteria.client.block.entity.SoundSynthesizerBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ClientModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.f_256922_, "asteria");

    /**
     * The block array holds one block, so this type belongs only to the gravity generator block.
     * The two entries below follow the same shape.
     */
    public static final RegistryObject<BlockEntityType<GravityGeneratorBlockEntity>> GRAVITY_GENERATOR_BE =
            BLOCK_ENTITIES.register("gravity_generator_be",
                    () -> BlockEntityType.Builder.m_155273_(GravityGeneratorBlockEntity::new,
                            new Block[]{ClientModBlocks.GRAVITY_GENERATOR.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<MicrophoneBlockEntity>> MICROPHONE_BE =
            BLOCK_ENTITIES.register("microphone_be",
                    () -> BlockEntityType.Builder.m_155273_(MicrophoneBlockEntity::new,
                            new Block[]{ClientModBlocks.MICROPHONE.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<SoundSynthesizerBlockEntity>> SOUND_SYNTHESIZER_BE =
            BLOCK_ENTITIES.register("sound_synthesizer_be",
                    () -> BlockEntityType.Builder.m_155273_(SoundSynthesizerBlockEntity::new,
                            new Block[]{ClientModBlocks.SOUND_SYNTHESIZER.get()}).m_58966_(null));

    /**
     * Must be given the event bus that fires registry events; without this call none of the three
     * entries is created.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }

}
