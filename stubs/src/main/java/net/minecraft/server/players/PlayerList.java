// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> f_11196_ = new ArrayList<>();
    protected final int f_11193_ = 20;

    public List<ServerPlayer> m_11314_() { return f_11196_; }

    /** canPlayerLogin: null allows the login, anything else is the reason it is refused. */
    public Component m_6418_(SocketAddress address, GameProfile profile) {
        // Only a full list refuses here; the game also checks bans and the whitelist.
        return f_11196_.size() >= f_11193_ ? Component.m_237115_("multiplayer.disconnect.server_full") : null;
    }

    /** placeNewPlayer, less the network connection. */
    public void m_11261_(ServerPlayer player) {
        f_11196_.add(player);
        player.m_284548_().m_6907_().add(player);
        m_240416_(Component.m_237110_("multiplayer.player.joined", player.m_5446_()).m_130940_(ChatFormatting.YELLOW), false);
    }

    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer player : f_11196_) player.m_213846_(message);
    }
}
