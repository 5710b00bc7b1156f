/*
 * Checks, on fresh servers from Fixture, behaviour the mod adds to vanilla game classes. The
 * checks cover a per-player teleport history, death messages kept to the dying player's level and
 * eating rules in the two asteria levels. They also cover gamerule queries answered per level and
 * only to the asker, an 800-character chat box, and a level forced to tick its time.
 */
package me.lanvetia.asteria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import me.lanvetia.asteria.server.api.ICustomServerLevel;
import me.lanvetia.asteria.server.api.ITeleporter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;
import org.junit.jupiter.api.Test;
import standin.Host;

class MixinJobsTest {
    static final ResourceKey<Level> OW = Level.f_46428_;

    /**
     * Asserts the player is in the level with that exact key object and at exactly that x.
     */
    static void at(ServerPlayer p, ResourceKey<Level> level, double x) {
        assertSame(level, p.m_9236_().m_46472_());
        assertEquals(x, p.m_20182_().f_82479_);
    }

    @Test
    void teleportHistoryWalksBackAndForth() throws Exception {
        MinecraftServer s = Fixture.server();
        ServerPlayer p = Fixture.join("MjTraveller", OW, 0, 64, 0);
        ITeleporter t = (ITeleporter) p;
        // A new player has no history in either direction.
        assertFalse(t.gotoLastLocation());
        assertFalse(t.gotoNextLocation());
        p.m_6021_(10, 64, 0);
        p.m_264318_(s.m_129880_(Fixture.OVERWORLD_LIKE), 20, 64, 0, Set.of(), 0, 0);
        p.m_8999_(s.m_129880_(OW), 30, 64, 0, 0, 0);
        // Walking back from x=30 visits 20 in OVERWORLD_LIKE, then 10 and 0 in OW; a fourth step
        // fails at the start of the history.
        assertTrue(t.gotoLastLocation());
        at(p, Fixture.OVERWORLD_LIKE, 20);
        assertTrue(t.gotoLastLocation());
        at(p, OW, 10);
        assertTrue(t.gotoLastLocation());
        at(p, OW, 0);
        assertFalse(t.gotoLastLocation());
        assertTrue(t.gotoNextLocation());
        at(p, OW, 10);
        assertTrue(t.gotoNextLocation());
        at(p, Fixture.OVERWORLD_LIKE, 20);
        // A move after stepping back drops the forward entries: next now fails, while last returns
        // to 20, the entry before x=50.
        p.m_6021_(50, 64, 0);
        assertFalse(t.gotoNextLocation());
        assertTrue(t.gotoLastLocation());
        at(p, Fixture.OVERWORLD_LIKE, 20);
    }

    @Test
    void deathMessageStaysInLevel() throws Exception {
        Fixture.server();
        ServerPlayer dying = Fixture.join("MjDying", OW, 0, 64, 0), near = Fixture.join("MjWitness", OW, 0, 64, 0),
                away = Fixture.join("MjAway", Fixture.NETHER_LIKE, 0, 64, 0);
        // Clearing first drops whatever was received so far, so index 0 is the death message.
        near.received.clear();
        away.received.clear();
        dying.m_6667_(new DamageSource("generic"));
        assertEquals("death.attack.generic[MjDying]", near.received.get(0).getString());
        assertEquals(0, away.received.size());
    }

    @Test
    void canEatWithFullFoodOutsideResourceWorlds() throws Exception {
        MinecraftServer s = Fixture.server();
        ServerPlayer p = Fixture.join("MjEater", OW, 0, 64, 0);
        // In OW the check passes with the food untouched; inside each asteria level it fails with
        // 20 and passes with 19.
        assertTrue(p.m_36391_(false));
        for (ResourceKey<Level> key : new ResourceKey[] {Fixture.OVERWORLD_LIKE, Fixture.NETHER_LIKE}) {
            p.m_8999_(s.m_129880_(key), 0, 64, 0, 0, 0);
            p.m_36324_().m_38705_(20);
            assertFalse(p.m_36391_(false));
            p.m_36324_().m_38705_(19);
            assertTrue(p.m_36391_(false));
        }
    }

    @Test
    void gameruleQueryAnswersFromOwnLevelToSourceOnly() throws Exception {
        MinecraftServer s = Fixture.server();
        ServerPlayer asker = Fixture.join("MjAsker", Fixture.OVERWORLD_LIKE, 0, 64, 0), other = Fixture.join("MjBystander", OW, 0, 64, 0);
        // Sets the rule to true in OVERWORLD_LIKE only, so the two players' levels disagree.
        s.m_129880_(Fixture.OVERWORLD_LIKE).m_46469_().m_46170_(GameRules.f_46133_).m_46246_(true, s);
        asker.received.clear();
        other.received.clear();
        assertEquals(1, s.m_129892_().m_230957_(asker.m_20203_(), "/gamerule keepInventory"));
        assertEquals("commands.gamerule.query[keepInventory, true]", asker.received.get(0).getString());
        assertEquals(0, other.received.size());
        // The bystander in OW gets false from its own level, and the asker's count stays at 1, so
        // each answer reaches only its source.
        Host.type(other, "/gamerule keepInventory");
        assertEquals("commands.gamerule.query[keepInventory, false]", other.received.get(0).getString());
        assertEquals(1, asker.received.size());
    }

    @Test
    void chatInputTakes800Characters() throws Exception {
        Fixture.server();
        ChatScreen chat = new ChatScreen("");
        Minecraft.m_91087_().m_91152_(chat);
        // Of 900 characters typed, 800 remain.
        chat.getInput().m_94144_("x".repeat(900));
        assertEquals(800, chat.getInput().m_94155_().length());
        // Closing the screen keeps later tests from inheriting it.
        Minecraft.m_91087_().m_91152_(null);
    }

    @Test
    void overrideDayTicksTimeOfFrozenLevel() throws Exception {
        MinecraftServer s = Fixture.server();
        ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("asteria:mj_frozen"));
        // A level built on new level data and put under its key into s.f_129762_. One tick leaves
        // its value at 0, while OW reaches 1.
        ServerLevel frozen = new ServerLevel(s, key, new PrimaryLevelData(), false), normal = s.m_129880_(OW);
        s.f_129762_.put(key, frozen);
        frozen.m_8809_();
        normal.m_8809_();
        assertEquals(0, frozen.m_46468_());
        assertEquals(1, normal.m_46468_());
        ((ICustomServerLevel) frozen).overrideDay();
        frozen.m_8809_();
        assertEquals(1, frozen.m_46468_());
    }
}
