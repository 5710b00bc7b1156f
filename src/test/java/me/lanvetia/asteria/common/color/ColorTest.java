/*
 * Tests colour lookup by name, the colour keyword grammar, and the nearest chat colour. p parses
 * with white as the base. lch converts the parsed colour with ColorConverter.rgbToOklch, so
 * lightness [0] and chroma [1] can be compared. size reads the private static COLORS map through
 * reflection to count the dictionary's entries. The loading test swaps the dictionary's data by
 * reloading it from a lambda lookup, and restores the client's resources in finally because the
 * dictionary is static and shared.
 */
package me.lanvetia.asteria.common.color;

import static org.junit.jupiter.api.Assertions.*;
import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.util.*;
import me.lanvetia.asteria.Fixture;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.Resource;
import org.junit.jupiter.api.Test;

class ColorTest {
    static Color p(String s) { return ColorParser.Parse(s, Color.WHITE); }
    static double[] lch(String s) { return ColorConverter.rgbToOklch(p(s)); }
    static int size() throws Exception {
        var f = ColorDictionary.class.getDeclaredField("COLORS");
        f.setAccessible(true);
        return ((Map<?, ?>) f.get(null)).size();
    }

    @Test
    void modLoadsDictionaryNamesAndNearestVanilla() throws Exception {
        Fixture.server();
        assertEquals(new Color(0xC74EBD), p("magenta"));
        // A V prefix selects a chat colour by name, so VGold is 0xFFAA00 and vdark_red is
        // 0xAA0000.
        assertEquals(new Color(0xFFAA00), p("VGold"));
        // closestVanillaColor picks the nearest chat formatting colour; for example, (250, 80, 80)
        // gives RED.
        assertEquals(ChatFormatting.RED, ColorDictionary.closestVanillaColor(new Color(250, 80, 80)));
        assertEquals(ChatFormatting.DARK_AQUA, ColorDictionary.closestVanillaColor(new Color(0x3AB3DA)));
        assertEquals(ChatFormatting.GOLD, ColorDictionary.closestVanillaColor(new Color(0xFFAA00)));
        assertEquals(ChatFormatting.BLACK, ColorDictionary.closestVanillaColor(Color.BLACK));
    }

    @Test
    void namesWithKeywordsAndKeywordsBeforeNames() throws Exception {
        Fixture.server();
        assertEquals(new Color(0x3AB3DA), p("light blue"));
        // Spaces and underscores between words are interchangeable.
        assertEquals(p("light blue"), p("light_blue"));
        assertEquals(new Color(0xAA0000), p("vdark_red"));
        // Dark red is the same colour whether written joined, apart or with _, and it differs from
        // red.
        assertEquals(p("darkred"), p("dark red"));
        assertEquals(p("darkred"), p("dark_red"));
        assertNotEquals(p("red"), p("dark red"));
        // A keyword may also prefix a hex colour, with or without a space between them.
        assertEquals(p("light#808080"), p("light #808080"));
    }

    @Test
    void loadingReadsColorsJsonAndAlwaysAddsBuiltIns() throws Exception {
        Fixture.server();
        String json = "[{\"name\":\"sea foam\",\"hex\":\"#20B2AA\"},{\"name\":\"white\",\"hex\":\"#000000\"}]";
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.forLanguageTag("tr")); // upper-cases i to a dotted capital
            // The lookup answers only asteria:colors.json; that JSON adds sea foam and a second
            // white.
            new ColorDictionary().m_6213_(l -> l.toString().equals("asteria:colors.json")
                    ? Optional.of(new Resource("t", () -> new ByteArrayInputStream(json.getBytes()))) : Optional.empty());
            // There are 33 entries: the 32 built-ins plus sea foam, because the JSON's white does
            // not add an entry.
            assertEquals(33, size());
            assertEquals(p("#20B2AA"), p(" Sea Foam"));
            // The built-in white, 0xE6E6E6, wins over the JSON's #000000.
            assertEquals(new Color(0xE6E6E6), ColorDictionary.get("white"));
            assertEquals(new Color(0xE6E6E6), p("white"));
            // Reloading with no file leaves just the 32 built-ins, so sea foam is gone.
            new ColorDictionary().m_6213_(l -> Optional.empty());
            assertEquals(32, size());
            assertNull(ColorDictionary.get("SEA_FOAM"));
        } finally {
            Locale.setDefault(locale);
            // Reloading from the client's resources gives later tests the shipped dictionary back.
            new ColorDictionary().m_6213_(Minecraft.m_91087_().m_91098_());
        }
    }

    @Test
    void hexLengthsResetAndKeywords() {
        Color base = new Color(0x12, 0x34, 0x56, 0x40);
        assertEquals(new Color(255, 0, 0), p("#FF0000"));
        assertEquals(p("#FF0000"), p("#f00"));
        assertEquals(new Color(255, 0, 0, 0x80), p("#FF000080"));
        // Six hex digits keep the base colour's alpha (0x40 here), while eight digits set the
        // alpha.
        assertEquals(new Color(255, 0, 0, 0x40), ColorParser.Parse("#FF0000", base));
        // A hex of the wrong length, such as four digits, returns the base unchanged.
        assertEquals(base, ColorParser.Parse("#FF00", base));
        // Blank input and Reset both return the base object itself.
        assertSame(base, ColorParser.Parse(" ", base));
        assertSame(base, ColorParser.Parse("Reset", base));
        assertNull(ColorParser.Parse("", null));
        // H~ turns pure red into a colour with low red and high green and blue.
        Color anti = p("H~#FF0000");
        assertTrue(anti.getRed() < 40 && anti.getGreen() > 120 && anti.getBlue() > 180, anti::toString);
        double[] grey = lch("#808080");
        // DARK lowers lightness by 0.12 per step, so DARK2 gives grey minus 0.24; DARK0 changes
        // nothing, DARK9 stops at 0.25, and light raises lightness by 0.12.
        assertEquals(grey[0] - 0.24, lch("DARK2#808080")[0], 0.01);
        assertEquals(grey[0] + 0.12, lch("light#808080")[0], 0.01);
        assertEquals(grey[0], lch("DARK0#808080")[0], 0.01);
        assertEquals(0.25, lch("DARK9#808080")[0], 0.01);
        // L~ mirrors lightness around the middle (1 - L), and C~ lifts even grey to a chroma above
        // 0.15.
        assertEquals(1 - grey[0], lch("L~#808080")[0], 0.01);
        assertTrue(lch("C~#808080")[1] > 0.15);
        double[] pastel = lch("PASTEL#0000FF");
        // PASTEL sets lightness to 0.90 and chroma to 0.05.
        assertEquals(0.90, pastel[0], 0.01);
        assertEquals(0.05, pastel[1], 0.01);
        // HOTNEON gives the same colour as NEON, while HOT alone gives a different one.
        assertEquals(p("NEON#0000FF"), p("HOTNEON#0000FF"));
        assertNotEquals(p("HOT#0000FF"), p("NEON#0000FF"));
    }
}
