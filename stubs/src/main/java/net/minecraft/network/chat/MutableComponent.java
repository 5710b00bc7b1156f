// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

/** Literal text, or a translation key with its arguments (shown as key[args], having no language loaded). */
public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    @Override public Style m_7383_() { return style; }
    @Override public List<Component> m_7360_() { return siblings; }

    @Override public String m_214077_() {
        if (key == null) return text;
        return args.length == 0 ? key : key + Arrays.toString(Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray());
    }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent m_6270_(Style style) { this.style = style; return this; }
    public MutableComponent m_130938_(UnaryOperator<Style> styler) { return m_6270_(styler.apply(style)); }
    public MutableComponent m_130940_(ChatFormatting format) { return m_6270_(style.m_131140_(format)); }

    /**
     * Plain text here, where Minecraft gives a debug form; with no equals either, components with
     * the same content compare unequal.
     */
    @Override public String toString() { return getString(); }
}
