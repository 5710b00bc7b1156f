// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    Style m_7383_();

    List<Component> m_7360_();

    /** This component's own text, without its siblings. */
    String m_214077_();

    default String getString() {
        StringBuilder b = new StringBuilder(m_214077_());
        for (Component sibling : m_7360_()) b.append(sibling.getString());
        return b.toString();
    }

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
}
