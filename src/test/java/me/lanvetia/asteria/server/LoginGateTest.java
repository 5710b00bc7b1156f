/*
 * Drives the login gate on the fixture server: the Discord member export written by
 * Fixture.discord decides who may join, entries need the Whitelisted role, and staff can close the
 * server with /maintenance. In these tests the gate refuses players only while FMLEnvironment.dist
 * is DEDICATED_SERVER.
 */
package me.lanvetia.asteria.server;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.nio.file.Files;

import me.lanvetia.asteria.Fixture;
import me.lanvetia.asteria.server.command.ServerCommands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.junit.jupiter.api.Test;
import standin.Host;

class LoginGateTest {
    /**
     * Roles are spliced in as raw JSON, so callers pass them already quoted and comma separated.
     */
    static String member(String name, String roles) {
        return "{\"uuid\":\"" + Fixture.id(name) + "\",\"username\":\"" + name + "\",\"roles\":[" + roles + "]}";
    }

    static Component refusal(String name) {
        return Host.server.m_6846_().m_6418_(null, new GameProfile(Fixture.id(name), name));
    }

    static ServerPlayer join(String name) { return Fixture.join(name, Level.f_46428_, 0, 64, 0); }

    static void onDedicatedServer(Runnable run) {
        Dist dist = FMLEnvironment.dist;
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        // The finally block restores the old dist and reopens the server, so a failed assertion
        // cannot leave maintenance on for later tests.
        try { run.run(); } finally { FMLEnvironment.dist = dist; ServerCommands.isOpen = true; }
    }

    @Test
    void gateFollowsDiscordAndMaintenance() throws Exception {
        Fixture.server();
        Fixture.discord("[" + member("LgGuest", "\"Artist\"") + "," + member("LgMember", "\"Whitelisted\"") + ","
                + member("LgStaff", "\"Whitelisted\",\"Staff\"") + "]");
        onDedicatedServer(() -> {
            Component stranger = refusal("LgStranger");
            assertTrue(stranger.getString().contains("You must be in the Asteria Discord"), stranger.getString());
            assertEquals(0xFFAA00, stranger.m_7360_().get(0).m_7383_().m_131135_().m_131265_());
            assertNull(join("LgStranger"));
            // LgGuest is in the export but lacks Whitelisted, which gives a different refusal from
            // a stranger's.
            assertTrue(refusal("LgGuest").getString().contains("not whitelisted"));
            ServerPlayer member = join("LgMember"), staff = join("LgStaff");
            assertNotNull(member);

            Host.type(staff, "/maintenance");
            assertFalse(ServerCommands.isOpen);
            assertTrue(refusal("LgMember").getString().contains("closed for maintenance"));
            assertNull(join("LgMember"));
            assertNotNull(join("LgStaff"));

            // A member's /maintenance changes nothing: the server stays closed.
            Host.type(member, "/maintenance");
            assertFalse(ServerCommands.isOpen);
            assertNull(join("LgMember"));

            Host.type(staff, "/maintenance");
            assertTrue(ServerCommands.isOpen);
            assertNotNull(join("LgMember"));
        });
    }

    @Test
    void clientLetsEveryoneInAndMissingExportKeepsAllOut() throws Exception {
        Fixture.server();
        Fixture.discord("[]");
        assertNotNull(join("LgNobody"));
        // With the export file gone, the refusal matches a player found in no Discord list.
        Files.deleteIfExists(Fixture.configDir().resolve("asteria-discord.json"));
        onDedicatedServer(() -> assertTrue(refusal("LgMember").getString().contains("You must be in the Asteria Discord")));
    }
}
