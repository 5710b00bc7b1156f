/*
 * Gives every server player a character capability when Forge attaches capabilities to entities,
 * filling it from the Discord export as read at that moment. Each provider owns a single holder
 * built up front. getCapability answers with that holder only for INSTANCE, and with an empty
 * optional for any other capability.
 */
package me.lanvetia.asteria.server.capability.character;

import me.lanvetia.asteria.Asteria;
import me.lanvetia.asteria.server.plugin.DiscordIntegration;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = Asteria.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerCharacterCapabilityProvider implements ICapabilityProvider {
    /**
     * Filled in by CapabilityManager from the token's type argument; getCapability compares
     * against it by identity.
     */
    public static final Capability<PlayerCharacterCapability> INSTANCE = CapabilityManager.get(new CapabilityToken<>(){});

    private final LazyOptional<PlayerCharacterCapability> capability;

    public PlayerCharacterCapabilityProvider(PlayerCharacter character) {
        // Built once here, so every lookup through this provider returns the same holder.
        PlayerCharacterCapability Data = new PlayerCharacterCapability(character);
        capability = LazyOptional.of(() -> Data);
    }

    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        return cap == INSTANCE ? capability.cast() : LazyOptional.empty();
    }

    /**
     * Each server player gets the character the Discord export gives it, or one named after it.
     */
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only server players get the capability. The export is consulted just once here, so later
        // edits to the file do not change this holder.
        if (event.getObject() instanceof ServerPlayer Player)
            event.addCapability(ResourceLocation.parse("asteria:character"),
                    new PlayerCharacterCapabilityProvider(DiscordIntegration.getCharacterFor(Player.m_36316_())));
    }
}
