/*
 * Wraps one PlayerCharacter fixed at construction; the provider builds one holder per server
 * player at attach time, so switching characters takes a new holder.
 */
package me.lanvetia.asteria.server.capability.character;

import net.minecraftforge.common.capabilities.AutoRegisterCapability;

/**
 * Holds the character a player currently plays.
 */
@AutoRegisterCapability
public class PlayerCharacterCapability {
    private final PlayerCharacter selectedCharacter;

    public PlayerCharacterCapability(PlayerCharacter selectedCharacter) {
        this.selectedCharacter = selectedCharacter;
    }

    public PlayerCharacter getSelectedCharacter() {
        return selectedCharacter;
    }
}
