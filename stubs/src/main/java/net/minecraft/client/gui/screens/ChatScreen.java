// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    protected EditBox f_95573_;
    private final String f_95576_;

    public ChatScreen(String initial) {
        super(Component.m_237115_("chat_screen.title"));
        this.f_95576_ = initial;
    }

    public EditBox getInput() { return f_95573_; }

    /** init: the input takes at most 256 characters. */
    @Override
    protected void m_7856_() {
        this.f_95573_ = new EditBox();
        this.f_95573_.m_94199_(256);
        this.f_95573_.m_94144_(f_95576_);
    }
}
