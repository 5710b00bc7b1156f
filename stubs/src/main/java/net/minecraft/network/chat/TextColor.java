// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;

    private TextColor(int value) { this.value = value & 0xFFFFFF; }

    public static TextColor m_131266_(int rgb) { return new TextColor(rgb); }
    public static TextColor m_131270_(ChatFormatting format) { return format.m_126664_() ? new TextColor(format.m_126665_()) : null; }

    public int m_131265_() { return value; }

    @Override public boolean equals(Object o) { return o instanceof TextColor c && c.value == value; }
    @Override public int hashCode() { return value; }
    /**
     * Always hex here; Minecraft names legacy colours, such as red.
     */
    @Override public String toString() { return String.format("#%06X", value); }
}
