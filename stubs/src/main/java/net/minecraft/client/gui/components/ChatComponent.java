// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    private final List<Component> f_93760_ = new ArrayList<>();

    /**
     * Keeps every message, where Minecraft trims history to 100.
     */
    public void m_93785_(Component message) {
        f_93760_.add(message);
        System.out.println("[CHAT] " + message.getString());
    }

    public List<Component> getMessages() { return f_93760_; }
}
