// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;

public class LocalPlayer extends AbstractClientPlayer {
    protected final Minecraft f_108619_;
    public Input f_108618_ = new Input();

    public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile profile) {
        super(level, profile);
        this.f_108619_ = minecraft;
        // Adds itself to the level's players, which Minecraft's constructor does not.
        level.m_6907_().add(this);
    }

    /** displayClientMessage: the action bar when overlay, else the chat. */
    public void m_5661_(Component message, boolean overlay) {
        if (overlay) f_108619_.f_91065_.m_93063_(message, false);
        else f_108619_.f_91065_.m_93076_().m_93785_(message);
    }

    @Override public void m_213846_(Component message) { m_5661_(message, false); }
}
