// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

/**
 * With no equals, two styles holding the same values compare unequal, unlike Minecraft.
 */
public class Style {
    public static final ResourceLocation f_131100_ = new ResourceLocation("minecraft", "default");
    public static final Style f_131099_ = new Style(null, null, null, null, null, null, null);

    private final TextColor color;
    /**
     * There is no bold flag, click event or insertion, which Minecraft's style carries.
     */
    private final Boolean italic, underlined, strikethrough, obfuscated;
    private final HoverEvent hoverEvent;
    private final ResourceLocation font;

    private Style(TextColor color, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, HoverEvent hoverEvent, ResourceLocation font) {
        this.color = color; this.italic = italic; this.underlined = underlined;
        this.strikethrough = strikethrough; this.obfuscated = obfuscated; this.hoverEvent = hoverEvent; this.font = font;
    }

    public TextColor m_131135_() { return color; }
    public boolean m_131161_() { return italic == Boolean.TRUE; }
    public boolean m_131171_() { return underlined == Boolean.TRUE; }
    public boolean m_131168_() { return strikethrough == Boolean.TRUE; }
    public boolean m_131176_() { return obfuscated == Boolean.TRUE; }
    public HoverEvent m_131186_() { return hoverEvent; }
    public ResourceLocation m_131192_() { return font != null ? font : f_131100_; }

    public Style m_131148_(TextColor c) { return new Style(c, italic, underlined, strikethrough, obfuscated, hoverEvent, font); }
    public Style m_131155_(Boolean b) { return new Style(color, b, underlined, strikethrough, obfuscated, hoverEvent, font); }
    public Style m_131162_(Boolean b) { return new Style(color, italic, b, strikethrough, obfuscated, hoverEvent, font); }
    public Style m_178522_(Boolean b) { return new Style(color, italic, underlined, b, obfuscated, hoverEvent, font); }
    public Style m_178524_(Boolean b) { return new Style(color, italic, underlined, strikethrough, b, hoverEvent, font); }
    public Style m_131144_(HoverEvent h) { return new Style(color, italic, underlined, strikethrough, obfuscated, h, font); }
    public Style m_131150_(ResourceLocation f) { return new Style(color, italic, underlined, strikethrough, obfuscated, hoverEvent, f); }

    /** applyFormat: a colour format sets the colour, the others their flag, RESET empties the style. */
    public Style m_131140_(ChatFormatting format) {
        return switch (format) {
            case OBFUSCATED -> m_178524_(true);
            case STRIKETHROUGH -> m_178522_(true);
            case UNDERLINE -> m_131162_(true);
            case ITALIC -> m_131155_(true);
            case RESET -> f_131099_;
            default -> m_131148_(TextColor.m_131270_(format));
        };
    }
}
