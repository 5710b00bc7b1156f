// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Every glyph is 6 wide, as most of Minecraft's default font. */
public class Font {
    public int m_92895_(String text) { return text.length() * 6; }
    public int m_92852_(Component text) { return m_92895_(text.getString()); }
}
