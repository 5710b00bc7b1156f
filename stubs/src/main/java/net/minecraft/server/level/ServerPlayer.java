// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerPlayer extends Player {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerPlayer.class);
    public final MinecraftServer f_8924_;
    /** What this player's connection carried as system messages, in order. */
    public final List<Component> received = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** setGameMode: false when the mode is already set. */
    public boolean m_143403_(GameType mode) {
        // Only the field changes; the real call also updates the player's abilities and tells the
        // client.
        if (gameMode == mode) return false;
        gameMode = mode;
        return true;
    }

    @Override
    public void m_213846_(Component message) {
        // Kept in received and logged rather than sent as a packet, as the real player's
        // connection would do.
        received.add(message);
        LOGGER.info("[to {}] {}", m_36316_().getName(), message.getString());
    }

    public CommandSourceStack m_20203_() { return new CommandSourceStack(this, m_284548_(), f_8924_, m_36316_().getName()); }

    @Override
    public void m_6021_(double x, double y, double z) { moveTo(m_284548_(), x, y, z, m_146908_(), m_146909_()); }

    public boolean m_264318_(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relatives, float yRot, float xRot) {
        moveTo(level,
                relatives.contains(RelativeMovement.X) ? m_20182_().f_82479_ + x : x,
                relatives.contains(RelativeMovement.Y) ? m_20182_().f_82480_ + y : y,
                relatives.contains(RelativeMovement.Z) ? m_20182_().f_82481_ + z : z,
                relatives.contains(RelativeMovement.Y_ROT) ? m_146908_() + yRot : yRot,
                relatives.contains(RelativeMovement.X_ROT) ? m_146909_() + xRot : xRot);
        return true;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) { moveTo(level, x, y, z, yRot, xRot); }

    private void moveTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            m_284548_().f_8546_.remove(this);
            level.f_8546_.add(this);
            m_284127_(level);
        }
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    /** die: the death message goes to everyone on the server. */
    @Override
    public void m_6667_(DamageSource source) {
        // Broadcast without checking the showDeathMessages rule, which the real player obeys
        // before sending.
        Component message = source.m_6157_(this);
        this.f_8924_.m_6846_().m_240416_(message, false);
        super.m_6667_(source);
    }
}
