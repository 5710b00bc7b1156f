/*
 * Runs /check and bad command lines through the fixture server and checks the single reply each
 * sends back.
 */
package me.lanvetia.asteria.server.command;

import static org.junit.jupiter.api.Assertions.*;

import me.lanvetia.asteria.Fixture;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import standin.Host;

class CommandsTest {
    static Component answer(ServerPlayer player, String line) {
        player.received.clear();
        Host.type(player, line);
        // Exactly one reply is required, so a command that also sent other messages fails here.
        assertEquals(1, player.received.size(), line);
        return player.received.get(0);
    }

    @Test
    void checkTellsWhetherAClientResourceExists() throws Exception {
        Fixture.server();
        ServerPlayer player = Fixture.join("Checker", Level.f_46428_, 0, 64, 0);
        assertEquals("'asteria:fonts.json': true", answer(player, "/check asteria:fonts.json").getString());
        assertEquals("'asteria:nothing.json': false", answer(player, "/check asteria:nothing.json").getString());
        assertEquals("Unable to parse path 'Bad Path!'", answer(player, "/check Bad Path!").getString());
        // Wrong case, a missing argument and an unknown name all give an Unknown message coloured
        // 0xFF5555.
        for (String line : new String[]{"/Check asteria:fonts.json", "/check", "/nothing"}) {
            Component failure = answer(player, line);
            assertTrue(failure.getString().startsWith("Unknown"), failure.getString());
            assertEquals(0xFF5555, failure.m_7383_().m_131135_().m_131265_());
        }
    }
}
