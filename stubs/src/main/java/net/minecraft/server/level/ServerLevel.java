// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ServerLevelData;

public class ServerLevel extends Level {
    final List<ServerPlayer> f_8546_ = new ArrayList<>();
    private final MinecraftServer f_8548_;
    public ServerLevelData f_8549_;
    private final boolean f_8561_;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ServerLevelData levelData, boolean tickTime) {
        super(dimension, false);
        this.f_8548_ = server;
        this.f_8549_ = levelData;
        this.f_8561_ = tickTime;
    }

    public MinecraftServer m_7654_() { return f_8548_; }

    @Override public List<ServerPlayer> m_6907_() { return f_8546_; }
    public long m_46468_() { return f_8549_.m_6792_(); }

    public void m_8615_(long time) { f_8549_.m_7831_(time); }

    /** tickTime: advances the day time when this level ticks time and the daylight cycle runs. */
    public void m_8809_() {
        // Only the day time moves; the real tickTime also advances the game time and runs
        // scheduled events, which this stub skips.
        if (this.f_8561_ && m_46469_().m_46207_(GameRules.f_46140_)) m_8615_(m_46468_() + 1L);
    }
}
