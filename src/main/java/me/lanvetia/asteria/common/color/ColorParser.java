/*
 * Turns a free-text colour phrase into an AWT Color by layering edits onto a base colour. Parse
 * splits off a trailing dictionary name, then strips keywords from the rest, recording a preset,
 * inversion flags and summed OKLCH offsets in small arrays. The leftover text plus the name is
 * read as hex or looked up, converted to OKLCH, adjusted in a fixed order and converted back.
 * Alpha never passes through OKLCH; it comes from the base or an eight-digit hex code.
 */
package me.lanvetia.asteria.common.color;

import java.awt.Color;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Locale;

import me.lanvetia.asteria.common.utility.MathUtil;
import me.lanvetia.asteria.common.utility.StringUtil;

import org.jetbrains.annotations.Nullable;

/**
 * Parses a colour description into a Color, starting from a base colour. The longest dictionary
 * colour name that ends the input is read as that name, even with a keyword inside it (LIGHT_BLUE).
 * Keywords before it, or anywhere when no name ends the input, adjust the colour in OKLCH space,
 * and whatever text remains is read as a hex code or a dictionary colour name.
 */
@SuppressWarnings("all") public class ColorParser
{
    /**
     * Preset set by a keyword; each value but None replaces lightness and chroma while keeping the
     * hue.
     */
    private enum ColorMod
    {
        None, Hot, Neon, Pastel, Dusty, Vivid, Burnt
    }

    private enum ColorRefs
    {
        /**
         * Inversions set by L~, C~ and H~, applied after the offsets and clamping.
         */
        Anti_Hue, Anti_Chroma, Anti_Lightness
    }

    /**
     * Any parse failure returns fallback, so one bad hex channel keeps its earlier value while the
     * others still parse.
     */
    private static int ParseHex(String input, int fallback)
    {
        try
        {
            return Integer.parseInt(input, 16);
        }
        catch (Exception e)
        {
            return fallback;
        }
    }
    /**
     * An empty digit group counts as 1, so DARK means DARK1, and DARK0 adds nothing.
     */
    private static int ParseCount(String input)
    {
        return input != null && !input.isEmpty() ? Integer.parseInt(input) : 1;
    }

    @Nullable
    public static Color Parse(String input, Color base)
    {
        // Returns base unchanged here, and base may be null, hence the Nullable result.
        if (input == null || input.isBlank() || input.equalsIgnoreCase("reset")) return base;
        if (base == null) base = Color.WHITE;
        int[] RGBA = new int[] { base.getRed(), base.getGreen(), base.getBlue(), base.getAlpha() };
        EnumSet<ColorRefs> flags = EnumSet.noneOf(ColorRefs.class);
        // One-element arrays let the replacement lambdas change the preset and offsets, since
        // captured locals must be effectively final.
        ColorMod[] mod = new ColorMod[] { ColorMod.None };
        double[] mLCH = new double[] { 0, 0, 0 };

        // Normalize input
        input = input.trim().toUpperCase(Locale.ROOT);
        String name = "";
        String[] words = input.replace(",", "").split("[\\s_]+");
        // Starting at i = 0 tries the longest suffix first and stops at the first hit: for "dark
        // light blue" it tries DARK_LIGHT_BLUE, then LIGHT_BLUE, then BLUE.
        for (int i = 0; i < words.length && name.isEmpty(); i++)
        {
            String tail = String.join("_", Arrays.copyOfRange(words, i, words.length));
            if (ColorDictionary.get(tail) != null)
            {
                name = tail;
                input = String.join(" ", Arrays.copyOfRange(words, 0, i));
            }
        }

        // Presets
        input = StringUtil.gsub(input, "RESET", m -> { mod[0] = ColorMod.None; return ""; });
        // Patterns have no word boundaries and run in this order, so when several presets appear
        // the later pattern here wins: "burnt hot" ends as Burnt.
        input = StringUtil.gsub(input, "HOT", m -> { mod[0] = ColorMod.Hot; return ""; });
        input = StringUtil.gsub(input, "NEON", m -> { mod[0] = ColorMod.Neon; return ""; });
        input = StringUtil.gsub(input, "PASTEL", m -> { mod[0] = ColorMod.Pastel; return ""; });
        input = StringUtil.gsub(input, "DUSTY", m -> { mod[0] = ColorMod.Dusty; return ""; });
        input = StringUtil.gsub(input, "VIVID", m -> { mod[0] = ColorMod.Vivid; return ""; });
        input = StringUtil.gsub(input, "BURNT", m -> { mod[0] = ColorMod.Burnt; return ""; });
        input = StringUtil.gsub(input, "L~", m -> { flags.add(ColorRefs.Anti_Lightness); return ""; });
        input = StringUtil.gsub(input, "C~", m -> { flags.add(ColorRefs.Anti_Chroma); return ""; });
        input = StringUtil.gsub(input, "H~", m -> { flags.add(ColorRefs.Anti_Hue); return ""; });

        // Tweaks
        input = StringUtil.gsub(input, "DARK(\\d?)",  m ->{ mLCH[0] -= 0.12 * ParseCount(m.group(1)); return ""; });
        // Offsets add up, each scaled by its digit: LIGHT2 adds 0.24 to lightness, and DARK LIGHT
        // cancels out.
        input = StringUtil.gsub(input, "LIGHT(\\d?)", m ->{ mLCH[0] += 0.12 * ParseCount(m.group(1)); return ""; });
        input = StringUtil.gsub(input, "PALE(\\d?)", m ->{ mLCH[1] -= 0.05 * ParseCount(m.group(1)); return ""; });
        input = StringUtil.gsub(input, "DEEP(\\d?)", m ->{ mLCH[1] += 0.05 * ParseCount(m.group(1)); return ""; });
        // Hue offsets are in degrees: WARM2 subtracts 60, COOL adds 30.
        input = StringUtil.gsub(input, "WARM(\\d?)", m ->{ mLCH[2] -= 30 * ParseCount(m.group(1)); return ""; });
        input = StringUtil.gsub(input, "COOL(\\d?)", m ->{ mLCH[2] += 30 * ParseCount(m.group(1)); return ""; });

        // Types
        // Separators left beside a removed keyword are trimmed, so "dark red" looks up RED.
        input = input.replace(",", "").trim().replace(' ', '_') + name;
        // Leftover words join with underscores before the name is appended; once every keyword is
        // removed, input is just the name.
        if (!input.isEmpty())
        {
            if (input.charAt(0) == '#')
            {
                // Length includes the '#': 4 is #RGB, 7 is #RRGGBB, 9 adds alpha; other lengths
                // keep the base colour.
                switch (input.length())
                {
                    case 4:
                        // Shorthand hex: each digit is doubled
                        RGBA[0] = ParseHex(input.substring(1, 2).repeat(2), RGBA[0]);
                        RGBA[1] = ParseHex(input.substring(2, 3).repeat(2), RGBA[1]);
                        RGBA[2] = ParseHex(input.substring(3, 4).repeat(2), RGBA[2]);
                        break;
                    case 7:
                        RGBA[0] = ParseHex(input.substring(1, 3), RGBA[0]);
                        RGBA[1] = ParseHex(input.substring(3, 5), RGBA[1]);
                        RGBA[2] = ParseHex(input.substring(5, 7), RGBA[2]);
                        break;
                    case 9:
                        RGBA[0] = ParseHex(input.substring(1, 3), RGBA[0]);
                        RGBA[1] = ParseHex(input.substring(3, 5), RGBA[1]);
                        RGBA[2] = ParseHex(input.substring(5, 7), RGBA[2]);
                        RGBA[3] = ParseHex(input.substring(7, 9), RGBA[3]);
                        break;
                    default:
                        break;
                }
            }
            else
            {
                // An unknown name keeps the base RGB, and a dictionary colour never changes alpha.
                Color color = ColorDictionary.get(input);
                if (color != null)
                {
                    RGBA[0] = color.getRed();
                    RGBA[1] = color.getGreen();
                    RGBA[2] = color.getBlue();
                }
            }
        }

        // Apply presets & tweaks
        double[] lch = ColorConverter.rgbToOklch(RGBA);
        // None has no case, so the converted lightness and chroma stay as they are.
        switch (mod[0])
        {
            case Pastel: lch[0] = 0.90; lch[1] = 0.05; break;
            case Hot:    lch[0] = 0.70; lch[1] = 0.30; break;
            case Neon:   lch[0] = 0.70; lch[1] = 0.20; break;
            case Dusty:  lch[0] = 0.70; lch[1] = 0.10; break;
            // Vivid and Burnt set chroma to 1.0, which the limiter below cuts to 0.37.
            case Vivid:  lch[0] = 0.50; lch[1] = 1.00; break;
            case Burnt:  lch[0] = 0.25; lch[1] = 1.00; break;
        }

        // Hue
        lch[2] = (lch[2] + mLCH[2]) % 360;

        // Chroma
        lch[1] = MathUtil.Clamp(lch[1] + mLCH[1], 0, 1);

        // Lightness
        lch[0] = MathUtil.Clamp(lch[0] + mLCH[0], 0.25, 1);

        // Flags
        if (flags.contains(ColorRefs.Anti_Lightness)) lch[0] = 1 - lch[0];
        // Inversions run after clamping: L~ turns lightness 0.9 into 0.1, below the 0.25 floor,
        // and C~ turns chroma 0.05 into 0.95, which the limiter then cuts to 0.37.
        if (flags.contains(ColorRefs.Anti_Chroma)) lch[1] = 1 - lch[1];
        // Rotates the hue by 180 to the opposite hue. Hue 300 becomes 120.
        if (flags.contains(ColorRefs.Anti_Hue)) lch[2] = (lch[2] + 180) % 360;

        // Saturation Limiter
        lch[1] = Math.min(lch[1], 0.37);

        Color srgb = ColorConverter.oklchToRgb(lch);
        return new Color(srgb.getRed(), srgb.getGreen(), srgb.getBlue(), RGBA[3]);
    }
}
