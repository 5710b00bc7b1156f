/*
 * Tests the chat markup pipeline. TextAVParser.Parse splits a string into TextAV spans carrying
 * text style, type, reach, volume and language. TextAVJoiner turns spans into StylizedText or a
 * Component, and StylizedText.toComponent maps those fields onto a Style. The two p helpers parse
 * either with the default options or in player-chat format with a chosen default language; map and
 * text project the spans for compact list assertions. BeforeAll starts the fixture once, before
 * any parsing.
 */
package me.lanvetia.asteria.common.chat;

import static me.lanvetia.asteria.common.chat.StylizedText.TextStyle.*;
import static me.lanvetia.asteria.common.chat.TextAV.TextType.*;
import static org.junit.jupiter.api.Assertions.*;
import java.awt.Color;
import java.util.*;
import java.util.function.Function;
import me.lanvetia.asteria.Fixture;
import me.lanvetia.asteria.common.color.ColorParser;
import net.minecraft.network.chat.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChatMarkupTest {
    @BeforeAll static void load() throws Exception { Fixture.server(); }

    static List<TextAV> p(String s) { return TextAVParser.Parse(s); }
    static List<TextAV> p(String s, String language) {
        // The options are white text, a fully transparent second colour, the given default
        // language, the font alias ROB, and null for the last option.
        return TextAVParser.Parse(s, TextAVParser.FORMAT_PLAYER_CHAT, new TextAVParser.DefaultOptions(Color.WHITE, new Color(0, 0, 0, 0), language, "ROB", null));
    }
    static <T> List<T> map(List<TextAV> t, Function<TextAV, T> f) { return t.stream().map(f).toList(); }
    static List<String> text(String s) { return map(p(s), a -> a.text.content()); }

    @Test
    void markupBecomesStyledComponents() {
        Component c = TextAVJoiner.ToComponent("*Waves*\"^red;Hi\"");
        assertEquals("Waves \"Hi\"", c.getString());
        // The asterisks are gone from the string, and the span they wrapped carries a style flag
        // on the component's first child.
        assertTrue(c.m_7360_().get(0).m_7383_().m_131161_());
        Style hi = c.m_7360_().stream().filter(x -> x.getString().equals("Hi")).findFirst().get().m_7383_();
        // In the component, the name red resolves to 0xB02E26.
        assertEquals(0xB02E26, hi.m_131135_().m_131265_());
        assertEquals("asteria:roboto/regular", hi.m_131192_().toString());
    }

    @Test
    void markersEscapesAndEmptySpans() {
        // Each marker sets the weight of the text that follows it: _ gives 2, | gives 3, ` gives
        // 4, ____ gives 1 and ````` gives 5.
        assertEquals(List.of(2, 3, 4, 1, 5), map(p("_a|b`c____d`````e"), a -> a.text.fontWeight()));
        assertEquals(List.of(EnumSet.of(ITALICIZED), EnumSet.of(ITALICIZED, UNDERLINED), EnumSet.of(ITALICIZED, UNDERLINED, STRIKETHROUGH), EnumSet.of(UNDERLINED, STRIKETHROUGH)),
                map(p("*a%%b~~c*d"), a -> a.text.fontStyle()));
        Color red = ColorParser.Parse("red", Color.WHITE);
        // ^name; sets a colour and ^; resets it to the default; ^ followed by a space also resets
        // but keeps the space, so " d" comes out white.
        List<TextAV> colours = p("^red;a^;b^red;c^ d^#00F;e");
        assertEquals(List.of("a", "b", "c", " d", "e"), map(colours, a -> a.text.content()));
        assertEquals(List.of(red, Color.WHITE, red, Color.WHITE, ColorParser.Parse("#00F", Color.WHITE)), map(colours, a -> a.text.fontColor()));
        // A backslash makes the next marker literal and is itself removed.
        assertEquals(List.of("*a*"), text("\\*a\\*"));
        assertTrue(p("\\*a").get(0).text.fontStyle().isEmpty());
        // A doubled backslash becomes one backslash, and \$ becomes a plain $.
        assertEquals(List.of("a\\b $5"), text("a\\\\b \\$5"));
        // A marker pair with nothing between them makes no span, and the two spaces come out as
        // one.
        assertEquals(List.of("a b"), text("**%%%%a  b~~~~"));
        // Input made only of markers gives no spans at all.
        assertTrue(p("*_").isEmpty());
    }

    @Test
    void proxiesSetTypeReachAndVolume() {
        List<TextAV> t = p("go \"HEY\" <bang> ((brb))");
        // Quoted text is Speech, <...> is Sound and ((...)) is OOC; the text between them,
        // including the single spaces, is Action.
        assertEquals(List.of(Action, Speech, Action, Sound, Action, OOC), map(t, a -> a.type));
        // Speech and Sound reach 32, while Action and OOC reach 48.
        assertEquals(List.of(48.0, 32.0, 48.0, 32.0, 48.0, 48.0), map(t, a -> a.maxDistance));
        // Here the speech is at 65 dB, the sound at 60, and every other span at 0.
        assertEquals(List.of(0.0, 65.0, 0.0, 60.0, 0.0, 0.0), map(t, a -> a.volumeDB));
        // Only OOC spans do not need line of sight.
        assertEquals(List.of(true, true, true, true, true, false), map(t, a -> a.requiresLineOfSight));
        // Weight 4 from ` raises an OOC span's reach from 48 to 64.
        assertEquals(64.0, p("`((x))").get(0).maxDistance);
        // Weight 2 from _ lowers a sound from 60 dB to 45.
        assertEquals(45.0, p("_<xy>").get(0).volumeDB);
        // Inside a quote, the other type markers are plain text.
        assertEquals(List.of("a <b> ((c))"), text("\"a <b> ((c))\""));
        // The extra brackets are dropped, leaving only the contents x and y.
        assertEquals(List.of("x", "y"), text("<<x>>(((y)))"));
        assertEquals(List.of(OOC), map(p("((see (this) ok))"), a -> a.type));
        // Single parentheses inside an OOC span stay as text.
        assertEquals(List.of("see (this) ok"), text("((see (this) ok))"));
        // An opener with no closer still sets the type of the text after it.
        assertEquals(List.of(Speech, Sound, OOC), List.of(p("\"a").get(0).type, p("<a").get(0).type, p("((a").get(0).type));
    }

    @Test
    void conlangAliasesSelectLanguages() {
        // [COM] and [[com]] both select common, [!] selects agnostic and [?] selects unknown; with
        // the default options, the unknown alias XYZ gives agnostic.
        assertEquals(List.of("common", "common", "agnostic", "unknown", "agnostic"),
                map(p("[COM]\"a\"[[com]]\"b\"[!]\"c\"[?]\"d\"[XYZ]\"e\""), a -> a.languageName));
        // With elvish as the default, the span before any alias and the one after XYZ come out as
        // missing, while COM still gives common.
        assertEquals(List.of("missing", "missing", "common"), map(p("\"a\"[XYZ]\"b\"[COM]\"c\"", "elvish"), a -> a.languageName));
        // With common as the default, an unknown alias falls back to common.
        assertEquals("common", p("[XYZ]\"a\"", "common").get(0).languageName);
    }

    @Test
    void joinerBracketsTypesAndUnderlinesTooltips() {
        // Joining puts each span's type brackets back around its content and spaces between the
        // spans.
        assertEquals(" ((brb)) go <bang> \"hi\"", TextAVJoiner.ToComponent("((brb))go<bang>\"hi\"").getString());
        TextAV said = new TextAV(), did = new TextAV();
        said.type = Speech;
        said.text = new StylizedText().withContent("x").withTooltip("Bob");
        List<StylizedText> out = TextAVJoiner.ToStylizedText(List.of(said, did));
        assertEquals(" \"x\" ", TextAVJoiner.ToComponent(out).getString());
        // With a tooltip on the speech span, only its two quote marks are underlined, not its
        // content.
        assertEquals(List.of("\"", "\""), out.stream().filter(s -> s.fontStyle().contains(UNDERLINED)).map(StylizedText::content).toList());
    }

    @Test
    void stylizedTextToComponentStyle() {
        StylizedText t = new StylizedText().withContent("x").withColor(new Color(250, 80, 80)).withStyle(EnumSet.allOf(StylizedText.TextStyle.class))
                .withAnimation(EnumSet.of(StylizedText.TextAnimation.OBFUSCATED)).withTooltip("tip");
        // toComponent(false) keeps the exact colour 0xFA5050, while toComponent(true) gives
        // 0xFF5555.
        Style s = t.toComponent(false).m_7383_();
        assertEquals(0xFA5050, s.m_131135_().m_131265_());
        // With all styles set, all four style flags are on, and the tooltip becomes the hover
        // text.
        assertTrue(s.m_131161_() && s.m_131171_() && s.m_131168_() && s.m_131176_());
        assertEquals("tip", s.m_131186_().m_130823_(HoverEvent.Action.f_130831_).getString());
        assertEquals("asteria:roboto/regular", s.m_131192_().toString());
        assertEquals(0xFF5555, t.toComponent(true).m_7383_().m_131135_().m_131265_());
        // An empty tooltip gives no hover event, and a text with no styles sets none of the four
        // flags; the font comes from the given resource location.
        Style plain = new StylizedText().withResourceLocation("minecraft:alt").withTooltip("").toComponent().m_7383_();
        assertEquals("minecraft:alt", plain.m_131192_().toString());
        assertNull(plain.m_131186_());
        assertFalse(plain.m_131161_() || plain.m_131171_() || plain.m_131168_() || plain.m_131176_());
    }
}
