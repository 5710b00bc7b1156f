/*
 * Checks proximity chat on the fixture server: a typed line reaches only players placed in range,
 * spectators included, and shows the speaker's character name from the Discord export with a hover
 * tooltip. It also checks a style flag set by the hearer's language level and the speaker's count
 * of Items.f_42616_. say captures each recipient on NetworkHandler.CHANNEL together with the line
 * the client chat showed.
 */
package me.lanvetia.asteria.server;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import me.lanvetia.asteria.Fixture;
import me.lanvetia.asteria.common.network.NetworkHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import standin.Host;

class ProximityChatTest {
    /**
     * The Discord username gets a _dc suffix so the tooltip check can tell it apart from the login
     * name.
     */
    static String entry(String name, String character) {
        return "{\"uuid\":\"" + Fixture.id(name) + "\",\"username\":\"" + name + "_dc\",\"roles\":[\"Whitelisted\",\"Bard\"],\"character\":" + character + "}";
    }

    static ServerPlayer at(String name, double x) { return Fixture.join(name, Level.f_46428_, x, 64, 0); }

    /** Who got the packets of one typed line, each with what the client showed for it. */
    static Map<String, Component> say(ServerPlayer speaker, String line) {
        List<String> to = NetworkHandler.CHANNEL.recipients;
        List<Component> chat = Minecraft.m_91087_().f_91065_.m_93076_().getMessages();
        to.clear();
        chat.clear();
        Host.type(speaker, line);
        // Pairing by index assumes each packet added exactly one client chat line, in order; put
        // returning non-null means a player got two.
        assertEquals(to.size(), chat.size());
        Map<String, Component> heard = new HashMap<>();
        for (int i = 0; i < to.size(); i++) assertNull(heard.put(to.get(i), chat.get(i)));
        return heard;
    }

    static Component part(Component message, String text) {
        return message.m_7360_().stream().filter(c -> c.getString().equals(text)).findFirst().orElseThrow();
    }

    static int emeralds(ServerPlayer p) { return p.m_150109_().m_18947_(Items.f_42616_); }

    @Test
    void chatCarriesByDistanceAndLanguage() throws Exception {
        Fixture.server();
        Fixture.discord("[" + entry("PcAria", "{\"name\":\"Aria\",\"languages\":{\"common\":100}}") + ","
                + entry("PcNear", "{\"name\":\"Near\",\"languages\":{\"Common\":50}}") + ","
                + entry("PcMid", "{\"name\":\"Mid\",\"languages\":{\"common\":49}}") + "]");
        ServerPlayer aria = at("PcAria", 0), near = at("PcNear", 5), mid = at("PcMid", 20), far = at("PcFar", 60), spec = at("PcSpec", 500);
        spec.m_143403_(GameType.SPECTATOR);
        ServerPlayer local = Fixture.join(Fixture.USER, Fixture.NETHER_LIKE, 0, 64, 0);

        Map<String, Component> heard = say(aria, "*waves* \"Hello\" ((brb))");
        // Near at 5 and Mid at 20 hear the line and Far at 60 does not; the spectator hears from
        // 500 away, and local, in another dimension, hears nothing.
        assertEquals(Set.of("PcAria", "PcNear", "PcMid", "PcSpec"), heard.keySet());
        Component msg = heard.get("PcNear");
        assertTrue(msg.getString().matches("(?s)Aria\n.*waves.*\"Hello\".*\\(\\(brb\\)\\).*"), msg.getString());
        Component name = msg.m_7360_().get(0);
        assertEquals("Aria", name.getString());
        String tip = name.m_7383_().m_131186_().m_130823_(HoverEvent.Action.f_130831_).getString();
        assertTrue(tip.contains("PcAria_dc") && tip.contains("Bard"), tip);
        assertEquals(1, emeralds(aria));

        heard = say(aria, "__\"psst\"");
        // The __ prefix narrows the reach: Near at 5 still hears, Mid at 20 no longer does.
        assertEquals(Set.of("PcAria", "PcNear", "PcSpec"), heard.keySet());
        assertTrue(heard.get("PcNear").getString().matches("(?s)Aria\n.*\"psst\".*"));
        assertEquals(2, emeralds(aria));

        // A line that is only ((...)) keeps normal reach but leaves the count at 2.
        assertEquals(Set.of("PcAria", "PcNear", "PcMid", "PcSpec"), say(aria, "((brb))").keySet());
        assertEquals(2, emeralds(aria));

        heard = say(aria, "[COM]\"hi\"");
        // The flag is off for Near, whose Common 50 is enough despite the key's case, and on for
        // Mid at 49.
        assertFalse(part(heard.get("PcNear"), "hi").m_7383_().m_131176_());
        assertTrue(part(heard.get("PcMid"), "hi").m_7383_().m_131176_());
        assertFalse(part(heard.get("PcSpec"), "hi").m_7383_().m_131176_());
        assertEquals(3, emeralds(aria));

        heard = say(local, "\"alone\"");
        assertEquals(Set.of(Fixture.USER), heard.keySet());
        // With no export entry the login name is shown instead of a character name, and the count
        // stays 0.
        assertTrue(heard.get(Fixture.USER).getString().startsWith(Fixture.USER + "\n"));
        assertEquals(0, emeralds(local));
        assertTrue(say(far, "\"yo\"").get("PcSpec").getString().startsWith("PcFar\n"));

        // No player got the plain chat.type.text message as well.
        for (ServerPlayer p : List.of(aria, near, mid, far, spec, local))
            assertTrue(p.received.stream().noneMatch(c -> c.getString().startsWith("chat.type.text")));
    }
}
