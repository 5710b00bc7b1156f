/*
 * Checks the common helpers against fixed inputs: enum sets packed into int bit masks and back,
 * null fallbacks, number parsing that yields null instead of throwing, regex replace and match
 * helpers, accent stripping, duration-to-tick conversion, and dimension checks on the fixture
 * server.
 */
package me.lanvetia.asteria.common.utility;

import static org.junit.jupiter.api.Assertions.*;
import java.time.Duration;
import java.util.EnumSet;
import me.lanvetia.asteria.Fixture;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class UtilityTest {
    enum E { A, B, C }

    @Test
    void enumNullAndNumberUtil() {
        // Bit i stands for the constant of ordinal i: A is bit 0 (1) and C is bit 2 (4), so the
        // set encodes to 5.
        assertEquals(5, EnumUtil.encode(EnumSet.of(E.A, E.C)));
        assertEquals(EnumSet.of(E.A, E.C), EnumUtil.decode(5, E.class));
        // 0b11010 is 16 + 8 + 2; only the 2 (bit 1, B) names a constant, and the higher bits are
        // dropped.
        assertEquals(EnumSet.of(E.B), EnumUtil.decode(0b11010, E.class));
        // -1 has every bit set, so every constant comes back.
        assertEquals(EnumSet.allOf(E.class), EnumUtil.decode(-1, E.class));
        assertEquals("a", NullUtil.expect(null, "a", "b"));
        assertThrows(NullPointerException.class, () -> NullUtil.expect(null, null));
        assertNull(NullUtil.accept(null, null));
        assertEquals(12, NumberUtil.TryParse("12"));
        assertEquals(5, NumberUtil.TryParse("101", 2));
        assertEquals(255, NumberUtil.TryParseHex("fF"));
        assertNull(NumberUtil.TryParse("1x"));
        assertNull(NumberUtil.TryParse(null));
        assertNull(NumberUtil.TryParseHex("0xff"));
    }

    @Test
    void stringAndTimeUtil() {
        // The replacement goes in as written, so $1 and the backslash are not read as a group
        // reference or escape.
        assertEquals("a$1\\b", StringUtil.gsub("a-b", "-", m -> "$1\\"));
        assertEquals("x[b]y", StringUtil.gsub("xby", "(b)", m -> "[" + m.group(1) + "]"));
        assertEquals("23", StringUtil.match("a23b4", "\\d+", 0));
        // The last argument is where the search starts: from index 3, the b, the first digit run
        // is 4.
        assertEquals("4", StringUtil.match("a23b4", "\\d+", 3));
        assertNull(StringUtil.match("abc", "\\d", 0));
        assertEquals("Cafe naive", StringUtil.stripAccents("Caf\u00e9 na\u00efve"));
        // At 50 ms per tick, 1549 ms is 30.98 ticks and comes out as 30, so partial ticks are
        // dropped.
        assertEquals(30, TimeUtil.toTicks(Duration.ofMillis(1549)));
        assertEquals(20, TimeUtil.toTicks(Duration.ofSeconds(1)));
    }

    @Test
    void dimensionUtilKnowsResourceWorldsDormsAndOverworld() throws Exception {
        var server = Fixture.server();
        Level over = server.m_129880_(Level.f_46428_), nether = server.m_129880_(Fixture.NETHER_LIKE);
        assertTrue(DimensionUtil.isResourceWorld(Fixture.OVERWORLD_LIKE));
        assertTrue(DimensionUtil.isResourceWorld(nether));
        assertFalse(DimensionUtil.isResourceWorld(over));
        assertFalse(DimensionUtil.isResourceWorld(ResourceLocation.parse("other:nether_like")));
        assertTrue(DimensionUtil.isOverworld(over));
        assertFalse(DimensionUtil.isOverworld(nether));
        assertTrue(DimensionUtil.isDormDimension(new ClientLevel(ResourceKey.m_135785_(Registries.f_256858_, DimensionUtil.DORM_DIMENSION_ID))));
        assertFalse(DimensionUtil.isDormDimension(over));
    }
}
