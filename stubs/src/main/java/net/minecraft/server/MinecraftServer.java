// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

/**
 * Levels go into this public map by hand; unlike the real server, nothing here creates or loads
 * levels at startup.
 */
public class MinecraftServer {
    public final Map<ResourceKey<Level>, ServerLevel> f_129762_ = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private Commands commands;

    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return f_129762_.get(dimension); }
    public ServerLevel m_129783_() { return f_129762_.get(Level.f_46428_); }
    public Iterable<ServerLevel> m_129785_() { return f_129762_.values(); }
    public PlayerList m_6846_() { return playerList; }
    public GameRules m_129900_() { return m_129783_().m_46469_(); }

    /** getCommands: built, with its RegisterCommandsEvent, on first use once the levels exist. */
    public Commands m_129892_() {
        if (commands == null) commands = new Commands();
        return commands;
    }
}
