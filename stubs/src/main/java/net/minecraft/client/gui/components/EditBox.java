// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client.gui.components;

public class EditBox {
    private String value = "";
    private int maxLength = 32;

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) value = value.substring(0, maxLength);
    }

    public void m_94144_(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }
    public String m_94155_() { return value; }
}
