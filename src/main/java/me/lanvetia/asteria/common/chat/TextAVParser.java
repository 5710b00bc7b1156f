/*
 * Splits one chat string into a list of TextAV segments, each with its own style, language, font
 * and kind: action, speech, sound or out-of-character. A static Parse builds a fresh single-use
 * parser, and the instance Parse walks the input one position at a time. Each markup token is
 * matched by Accept or Consume. These first call Slice to emit the text between start and pos with
 * the current state, then move both indices past the token. The state fields type, text, language
 * and currentFont change only after that slice, so each segment keeps the style that was active
 * while it was typed.
 */
package me.lanvetia.asteria.common.chat;

import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumSet;

import me.lanvetia.asteria.common.chat.TextAV.TextType;
import me.lanvetia.asteria.common.color.ColorParser;
import me.lanvetia.asteria.common.font.FontAlias;
import me.lanvetia.asteria.common.utility.NullUtil;
import me.lanvetia.asteria.common.utility.StringUtil;
import me.lanvetia.asteria.server.conlang.ConlangAlias;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// As a bit of an explanation, TextAVParser takes one input string and spits out a list of `TextAV`s.
// This essentially means that one message can appear to have
// multiple voices, colors, positions, etc. Text also must be formatted in order to produce these TAVs.
// This parser will break up the length of the original message into TAV lengths.
// You can also turn off formatting options when calling Parse
public class TextAVParser
{
    // The default language to return when an unknown (i.e., not "agnostic" or "unknown") language is
    // provided.
    private static final String DEFAULT_LANGUAGE = "missing";

    // A List Of Available Format Options
    public enum FormatOptions
    {
        WEIGHT,             // ? lighter _ vs. normal | vs. heavier `
        ITALIC,             // ? asterisks *
        UNDERLINE,          // ? underline %% %%
        STRIKETHROUGH,      // ? strikethrough ~~ ~~
        LANGUAGE,           // ? language [ ]
        COLOR,              // ? color ^ ;
        HIGHLIGHT,          // ! not handled by the parser yet
        FONT,               // ? font & ;
        PROXY;              // ? Speech " ", Sound < >, OOC (( ))

        public static final EnumSet<FormatOptions> ALL  = EnumSet.allOf(FormatOptions.class);
        public static final EnumSet<FormatOptions> NONE = EnumSet.noneOf(FormatOptions.class);
    }

    /**
     * Fallbacks used by Parse: the starting font and highlight colors, the starting language, the
     * font alias for plain text, and an optional alias that Slice prefers for speech segments.
     */
    public record DefaultOptions(Color fontColor, Color highlightColor, String language, String font, String quoteFont)
    {
        /**
         * Plain white text, a fully transparent highlight (alpha 0), the agnostic language and no
         * quote font, so speech falls back to the normal font alias.
         */
        public DefaultOptions()
        {
            this(Color.WHITE, new Color(0, 0, 0, 0), "agnostic", "ROB", null);
        }
    }

    /**
     * Every option except HIGHLIGHT, so quotes, angle brackets and double parentheses split a
     * message into speech, sound and OOC segments.
     */
    public static EnumSet<FormatOptions> FORMAT_PLAYER_CHAT =
            EnumSet.of(
                FormatOptions.WEIGHT,
                FormatOptions.ITALIC,
                FormatOptions.LANGUAGE,
                FormatOptions.COLOR,
                FormatOptions.FONT,
                FormatOptions.PROXY,
                FormatOptions.UNDERLINE,
                FormatOptions.STRIKETHROUGH
            );

    /**
     * Only ^name; color changes are recognized; every other markup character is kept as plain
     * text.
     */
    public static EnumSet<FormatOptions> FORMAT_COLOR_ONLY =
            EnumSet.of(
                FormatOptions.COLOR
            );

    /**
     * Same as FORMAT_PLAYER_CHAT without PROXY, so quote marks stay in the text and every segment
     * remains an Action.
     */
    public static EnumSet<FormatOptions> FORMAT_NORMAL_CHAT =
            EnumSet.of(
                FormatOptions.WEIGHT,
                FormatOptions.ITALIC,
                FormatOptions.LANGUAGE,
                FormatOptions.COLOR,
                FormatOptions.FONT,
                FormatOptions.UNDERLINE,
                FormatOptions.STRIKETHROUGH
            );

    /**
     * True when at least half the characters, rounded down, are uppercase; punctuation and spaces
     * count only toward the length. Example: "HI!" has 2 uppercase characters and length 3, and 2
     * >= 3 / 2 = 1, so it is true. Slice uses this to add 5 dB to loud speech and sounds.
     */
    private boolean mostlyUppercase(String text)
    {
        var count = 0;

        for (var i = 0; i < text.length(); i++)
        {
            if (Character.isUpperCase(text.charAt(i)))
                count += 1;
        }

        return (count >= (text.length() / 2));
    }

    // Authoritative list of `TextAVs` to spit out from the parser.
    private final ArrayList<TextAV> tavs = new ArrayList<>();

    // The raw input string
    private final String input;

    // The start and current positions of the parser while we're "parsing"
    private int start = 0, pos = 0;

    // The last type processed and the last text processed.
    private TextType         type = TextType.Action;
    /**
     * Current style, carried from segment to segment: Slice sets its font and content, and the
     * markup branches of Parse change its color, weight and styles.
     */
    private StylizedText text = new StylizedText();
    /**
     * Language given to speech segments; set from the defaults when Parse starts and changed by
     * [alias] markup.
     */
    private String           language = null;
    /**
     * Font alias chosen by &alias; markup; null makes Slice fall back to the quote font for
     * speech, then to the default font.
     */
    private String currentFont = null;

    // The default options provided
    private DefaultOptions defaults;

    /**
     * Emits the text between start and pos as one TextAV built from the current state. It does
     * nothing when that range is empty, so back-to-back tokens add no segment. Callers move start
     * to pos afterwards, as Accept and Consume do; otherwise the same text would be emitted again.
     */
    private void Slice()
    {
        if (start >= pos)
            return;

        // Slice the string.
        var content = input.substring(start, pos);

        // Escape using a single backslash
        content = StringUtil.gsub(content, "\\\\(.)", (m) -> m.group(1)).replaceAll(" +", " ");
        // Each backslash is dropped and the character after it kept, e.g. a\*b becomes a*b, then
        // runs of spaces shrink to one; the check keeps a range that ends up empty from producing
        // a segment.
        if (content.isEmpty())
            return;

        // The first non-null of the & font, the quote font (speech segments only) and the default
        // font decides the alias. For example, with no & markup and quoteFont null, speech also
        // uses defaults.font().
        var Alias = NullUtil.expect(currentFont,
                                (type == TextType.Speech) ? defaults.quoteFont() : null,
                                defaults.font());

        // Set the font.
        text = text.withFont(FontAlias.getFontNameByAlias(Alias));

        // Update the content
        text = text.withContent(content);

        // Construct the TAV
        var tav = new TextAV();
        tav.type = type;
        tav.text = text;

        // Range and volume depend on kind and weight. At weight 3, an action reaches 16 * 3 = 48,
        // and speech or sound is 15 + 45 = 60 dB, or 65 if mostly uppercase. Speech and sound
        // range stays 32 whatever the weight, and only speech gets a language.
        switch (type)
        {
            case Action ->
            {
                tav.requiresLineOfSight = true;
                tav.maxDistance = 16 * text.fontWeight();
            }

            case Speech ->
            {
                tav.languageName = language;
                tav.requiresLineOfSight = true;
                tav.maxDistance = 32.0;
                tav.volumeDB = 15 + (15 * text.fontWeight()) + (mostlyUppercase(content) ? 5 : 0);
            }

            case Sound ->
            {
                tav.requiresLineOfSight = true;
                tav.maxDistance = 32.0;
                tav.volumeDB = 15 + (15 * text.fontWeight()) + (mostlyUppercase(content) ? 5 : 0);
            }

            // OOC text needs no line of sight; only its range scales with weight.
            case OOC ->
            {
                tav.maxDistance = 16 * text.fontWeight();
            }

            default -> {}
        }



        tavs.add(tav);
    }

    /**
     * Matches a literal token at pos. On a match it first emits the pending text with the state as
     * it was, then skips the token, so the token itself never appears in any segment; on no match
     * nothing moves.
     */
    private boolean Accept(String c)
    {
        if (!input.startsWith(c, pos))
            return false;

        Slice();

        pos += c.length();
        start = pos;
        return true;
    }

    /**
     * Like Accept, but for a regex. The match counts only if its text sits exactly at pos, so a
     * match found further along is ignored. Returns the matched text or null. Right after an
     * Accept, start already equals pos, so its Slice emits nothing.
     */
    @Nullable private String Consume(String regex)
    {
        var match = StringUtil.match(input, regex, pos);
        if (match != null && input.startsWith(match, pos))
        {
            Slice();

            pos += match.length();
            start = pos;
            return match;
        }

        return null;
    }

    /**
     * Reads an argument ended by a semicolon, as in ^red; or &abc;, returns it without the
     * semicolon, and also swallows any extra semicolons. Example: at "red;;hi" it returns "red"
     * and leaves pos at "hi". Whitespace before the semicolon, or no semicolon at all, gives null.
     * So does a bare ";", which is still swallowed.
     */
    @Nullable private String ConsumePacked()
    {
        var packed = Consume("[^;\\s]+;");
        Consume(";+");

        return (packed == null)
                    ? null
                    : packed.substring(0, packed.length() - 1);
    }

    /**
     * Private because each parse needs fresh position, segment and state fields; instances are
     * created only by the static Parse.
     */
    private TextAVParser(@NotNull String text)
    {
        input = text;
    }

    /**
     * Scans until pos reaches the end. Each pass either consumes a token or moves pos forward, so
     * the loop always ends. Tokens are tried in a fixed order, and a disabled option leaves its
     * character to be sliced as plain text.
     */
    private ArrayList<TextAV> Parse(EnumSet<FormatOptions> format, DefaultOptions defaults)
    {
        // Update out default options
        this.defaults = defaults;

        var WEIGHT_ALLOWED             = format.contains(FormatOptions.WEIGHT);
        var ITALIC_ALLOWED             = format.contains(FormatOptions.ITALIC);
        var UNDERLINE_ALLOWED          = format.contains(FormatOptions.UNDERLINE);
        var STRIKETHROUGH_ALLOWED      = format.contains(FormatOptions.STRIKETHROUGH);
        var LANGUAGE_ALLOWED           = format.contains(FormatOptions.LANGUAGE);
        var COLOR_ALLOWED              = format.contains(FormatOptions.COLOR);
        @SuppressWarnings("unused")
        var HIGHLIGHT_ALLOWED          = format.contains(FormatOptions.HIGHLIGHT);
        var FONT_ALLOWED               = format.contains(FormatOptions.FONT);
        var PROXY_ALLOWED              = format.contains(FormatOptions.PROXY);

        // A default language that is neither agnostic nor unknown and has no conlang alias is
        // replaced with "missing", the same check the [ ] branch applies.
        language = defaults.language();
        if (!language.equals("agnostic")
         && !language.equals("unknown")
         && ConlangAlias.getLanguageAliasByName(language) == null)
            language = DEFAULT_LANGUAGE;

        // Apply the default style
        text = text
            .withColor(defaults.fontColor())
            .withHighlight(defaults.highlightColor())
            .withFont(FontAlias.getFontNameByAlias(defaults.font()));

        while (pos < input.length())
        {
            var c = input.charAt(pos);
            // The escaped pair is skipped but stays inside the slice, and Slice removes the
            // backslash later, so an escaped markup character is printed instead of acting.
            if (c == '\\') {
                // Skip the escaped character, but never step past the end of the input
                pos = Math.min(pos + 2, input.length());
                continue;
            }

            // Weight steps: _ lowers it by one down to 1, | resets it to 3, and ` raises it by one
            // up to 5. For example, from 3, two ` give 5 and a third leaves it at 5.
            if (WEIGHT_ALLOWED && Accept("_"))
                text = text.withWeight(Math.max(text.fontWeight() - 1, 1));

            else if (WEIGHT_ALLOWED && Accept("|"))
                text = text.withWeight(3);

            else if (WEIGHT_ALLOWED && Accept("`"))
                text = text.withWeight(Math.min(text.fontWeight() + 1, 5));

            else if (ITALIC_ALLOWED && Accept("*"))
                text = text.invertStyle(StylizedText.TextStyle.ITALICIZED);

            else if (UNDERLINE_ALLOWED && Accept("%%"))
                text = text.invertStyle(StylizedText.TextStyle.UNDERLINED);

            else if (STRIKETHROUGH_ALLOWED && Accept("~~"))
                text = text.invertStyle(StylizedText.TextStyle.STRIKETHROUGH);

            else if (LANGUAGE_ALLOWED && Accept("["))
            {
                // Extra opening brackets are swallowed; the alias runs up to a ] or whitespace.
                Consume("\\[+");
                var Alias  = NullUtil.expect(Consume("[^\\]\\s]+"), "");

                // '!' selects the agnostic language and '?' the unknown one;
                // anything else is looked up as a conlang alias
                language = (Alias.equals("!"))
                        ? "agnostic"
                        : (Alias.equals("?"))
                            ? "unknown"
                            : NullUtil.expect(ConlangAlias.getLanguageNameByAlias(Alias), defaults.language());

                // Missing language?
                if (!language.equals("agnostic")
                 && !language.equals("unknown")
                 && ConlangAlias.getLanguageAliasByName(language) == null)
                    language = DEFAULT_LANGUAGE;

                // Closing brackets are consumed only when they follow the alias directly; with
                // whitespace in between, the ] is left as text.
                Consume("\\]+");
            }

            else if (COLOR_ALLOWED && Accept("^"))
            {
                // A bare or unterminated argument restores the default font color; otherwise
                // ColorParser gets the name together with the current color.
                var Color = ConsumePacked();
                text = text.withColor((Color == null)
                    ? defaults.fontColor()
                    : ColorParser.Parse(Color, text.fontColor()));
            }

            else if (FONT_ALLOWED && Accept("&"))
            {
                // &; or a missing argument clears the override, so Slice falls back again.
                // Otherwise ! and $ are removed and the alias is upper-cased, e.g. &!abc; yields
                // ABC.
                currentFont = ConsumePacked();
                if (currentFont != null) {
                    currentFont = currentFont.replaceAll("[!$]", "").toUpperCase().trim();
                }
            }

            else if (PROXY_ALLOWED)
            {
                // Openers are recognized only in Action state and each closer only in its own
                // state, so segments never nest: inside quotes, < or (( stays text. Extra < or (
                // after an opener are swallowed, and a run of > or of two or more ) closes. Each
                // closer slices the enclosed text under its own kind before type returns to
                // Action.
                if (type == TextType.Action)
                {
                    if (Accept("\""))
                        type = TextType.Speech;
                    else if (Accept("<"))
                    {
                        Consume("<+");
                        type = TextType.Sound;
                    } else if (Accept("((")) {
                        Consume("\\(+");
                        type = TextType.OOC;
                    }

                    else
                        pos += 1;
                }
                else if ((type == TextType.Speech && Accept("\"")) ||
                         (type == TextType.Sound  && Consume(">+") != null) ||
                         (type == TextType.OOC    && Consume("\\)\\)+") != null))
                    type = TextType.Action;

                else
                    pos += 1;
            }
            else
                pos += 1;
        }

        // Slice off any remnants...
        Slice();

        // Because of the Slice above, text after an unclosed quote or bracket is still emitted,
        // keeping the open kind; e.g. "hello with no closing quote yields one speech segment.
        return tavs;
    }

    @SuppressWarnings("unused")
    public static ArrayList<TextAV> Parse(String text)
    {
        // Uses every option, including PROXY.
        return Parse(text, FormatOptions.ALL);
    }

    public static ArrayList<TextAV> Parse(String text, EnumSet<FormatOptions> options)
    {
        return Parse(text, options, new DefaultOptions());
    }

    public static ArrayList<TextAV> Parse(String text, EnumSet<FormatOptions> options, DefaultOptions defaults)
    {
        // A new instance per call, so calls never share parser state.
        return new TextAVParser(text).Parse(options, defaults);
    }
}
