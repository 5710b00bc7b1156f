// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }

    /** What the server told this client about its game mode. */
    public void setGameMode(GameType mode) { this.gameMode = mode; }
}
