// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

public class Gui {
    private final ChatComponent f_92988_ = new ChatComponent();

    public ChatComponent m_93076_() { return f_92988_; }
    /**
     * Prints instead of showing a timed overlay.
     */
    public void m_93063_(Component message, boolean animateColor) { System.out.println("[ACTION BAR] " + message.getString()); }
}
