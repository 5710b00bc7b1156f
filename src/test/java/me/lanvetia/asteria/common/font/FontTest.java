/*
 * Tests the font alias table and the mapping from a font name and weight to a font resource
 * location. reload rebuilds FontAlias and then FontLocation from the given resource manager. The
 * test that feeds its own fonts.json reloads the client's resources in finally, because both
 * tables hold static data. DEF is the default location, which unknown fonts are expected to fall
 * back to.
 */
package me.lanvetia.asteria.common.font;

import static org.junit.jupiter.api.Assertions.*;
import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.util.*;
import java.util.stream.IntStream;
import me.lanvetia.asteria.Fixture;
import me.lanvetia.asteria.common.chat.TextAV;
import me.lanvetia.asteria.common.chat.TextAVParser;
import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import org.junit.jupiter.api.Test;

class FontTest {
    static final String DEF = FontLocation.DEFAULT_FONT_LOCATION.toString();

    static void reload(ResourceManager manager) {
        new FontAlias().m_6213_(manager);
        new FontLocation().m_6213_(manager);
    }

    @Test
    void modReloadLoadsShippedFontsWithFallbacks() throws Exception {
        Fixture.server();
        // Aliases match in any case and map to lower-case names, and names map back to upper-case
        // aliases.
        assertEquals("roboto", FontAlias.getFontNameByAlias("rob"));
        assertTrue(FontAlias.checkFontExistsByAlias("Rob"));
        assertEquals("ROB", FontAlias.getFontAliasByName("ROBOTO"));
        // getFontStyles is case sensitive: roboto gives its styles and ROBOTO gives null.
        assertEquals(List.of("regular"), FontAlias.getFontStyles("roboto"));
        assertEquals("asteria:roboto/regular", FontLocation.getFontResourceLocation("Roboto", 1).toString());
        // Unknown and null aliases fall back to roboto and an unknown name to ROB, yet
        // checkFontExistsByAlias still reports them as absent.
        assertEquals("roboto", FontAlias.getFontNameByAlias("XYZ"));
        assertEquals("roboto", FontAlias.getFontNameByAlias(null));
        assertEquals("ROB", FontAlias.getFontAliasByName("nope"));
        assertFalse(FontAlias.checkFontExistsByAlias(null) || FontAlias.checkFontExistsByAlias("XYZ"));
        assertNull(FontAlias.getFontStyles("ROBOTO"));
        // An unknown font name gives the default location at any weight.
        assertEquals(DEF, FontLocation.getFontResourceLocation("nope", 3).toString());
    }

    @Test
    void weightSlotsTakeClosestStyleAndMarkupPicksFont() throws Exception {
        Fixture.server();
        String json = "[{\"alias\":\"rob\",\"name\":\"Roboto\",\"styles\":[\"regular\"]},{\"alias\":\"mon\",\"name\":\"Mono\",\"styles\":[\"light\",\"thin\",\"odd\"]}]";
        ResourceManager client = Minecraft.m_91087_().m_91098_();
        try {
            reload(l -> l.toString().equals("asteria:fonts.json")
                    ? Optional.of(new Resource("t", () -> new ByteArrayInputStream(json.getBytes()))) : Optional.empty());
            assertEquals("mono", FontAlias.getFontNameByAlias("Mon"));
            assertEquals("MON", FontAlias.getFontAliasByName("MONO"));
            // For mono, weights 0 and 1 give odd and weights 2, 3, 4 and 9 give light, so thin is
            // never chosen for any of these weights.
            assertEquals(List.of("asteria:mono/odd", "asteria:mono/odd", "asteria:mono/light", "asteria:mono/light", "asteria:mono/light", "asteria:mono/light"),
                    IntStream.of(0, 1, 2, 3, 4, 9).mapToObj(w -> FontLocation.getFontResourceLocation("MONO", w).toString()).toList());
            // &!mon; switches to mono and a bare & returns to roboto; the quoted span comes out in
            // mono, the alias passed as the last option.
            List<TextAV> t = TextAVParser.Parse("a&!mon;_b&c\"d\"", TextAVParser.FORMAT_PLAYER_CHAT,
                    new TextAVParser.DefaultOptions(Color.WHITE, new Color(0, 0, 0, 0), "agnostic", "ROB", "MON"));
            assertEquals(List.of("roboto", "mono", "roboto", "mono"), t.stream().map(a -> a.text.fontName()).toList());
            // The _ before b gives weight 2, which selects mono/light just as the weight table
            // above does.
            assertEquals("asteria:mono/light", t.get(1).text.toComponent().m_7383_().m_131192_().toString());
            reload(client);
            // Once the client's resources are reloaded, the test's MON alias is gone.
            assertFalse(FontAlias.checkFontExistsByAlias("MON"));
        } finally { reload(client); }
    }
}
