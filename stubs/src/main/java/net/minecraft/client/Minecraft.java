// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.resources.ClassPathResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static Minecraft f_90981_;

    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final Gui f_91065_ = new Gui();
    private final User f_90998_;
    private final Window f_90990_ = new Window(854, 480, 2);
    private final ResourceManager f_91036_ = new ClassPathResourceManager("assets");
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;

    public Minecraft(User user) {
        this.f_90998_ = user;
        f_90981_ = this;
    }

    public static Minecraft m_91087_() { return f_90981_; }

    public User m_91094_() { return f_90998_; }
    public Window m_91268_() { return f_90990_; }
    public ResourceManager m_91098_() { return f_91036_; }

    /**
     * Null only clears it; Minecraft would open the title screen with no level loaded, and tells
     * the old screen it was removed.
     */
    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, f_90990_.m_85445_(), f_90990_.m_85446_());
    }
}
