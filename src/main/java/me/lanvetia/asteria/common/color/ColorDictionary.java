/*
 * Keeps a static name-to-color table, rebuilt whenever the reload method runs, and maps any color
 * to the nearest of sixteen ChatFormatting colors. The reload reads an optional JSON array from
 * asteria:colors.json, then adds thirty-two fixed entries that override JSON entries of the same
 * name. get reads the table by upper-cased name and returns null before the first load or for
 * unknown names. closestVanillaColor compares against OKLab points precomputed in VANILLA_COLORS.
 */
package me.lanvetia.asteria.common.color;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

import org.jetbrains.annotations.Nullable;

// A Default listing of all colors.
public class ColorDictionary implements ResourceManagerReloadListener
{
    /**
     * Keys are upper-case, with underscores for whitespace; the table is shared by all instances
     * and cleared at the start of each reload.
     */
    private final static HashMap<String, Color> COLORS = new HashMap<>();

    /**
     * OKLab points for the sixteen formatting colors, converted once when the class loads, so each
     * lookup converts only its input.
     */
    private final static HashMap<ChatFormatting, double[]> VANILLA_COLORS = new HashMap<>(Map.ofEntries(
            Map.entry(ChatFormatting.BLACK,        ColorConverter.rgbToOklab(Color.decode("#000000"))),
            Map.entry(ChatFormatting.DARK_BLUE,    ColorConverter.rgbToOklab(Color.decode("#0000AA"))),
            Map.entry(ChatFormatting.DARK_GREEN,   ColorConverter.rgbToOklab(Color.decode("#00AA00"))),
            Map.entry(ChatFormatting.DARK_AQUA,    ColorConverter.rgbToOklab(Color.decode("#00AAAA"))),
            Map.entry(ChatFormatting.DARK_RED,     ColorConverter.rgbToOklab(Color.decode("#AA0000"))),
            Map.entry(ChatFormatting.DARK_PURPLE,  ColorConverter.rgbToOklab(Color.decode("#AA00AA"))),
            Map.entry(ChatFormatting.GOLD,         ColorConverter.rgbToOklab(Color.decode("#FFAA00"))),
            Map.entry(ChatFormatting.GRAY,         ColorConverter.rgbToOklab(Color.decode("#AAAAAA"))),
            Map.entry(ChatFormatting.DARK_GRAY,    ColorConverter.rgbToOklab(Color.decode("#555555"))),
            Map.entry(ChatFormatting.BLUE,         ColorConverter.rgbToOklab(Color.decode("#5555FF"))),
            Map.entry(ChatFormatting.GREEN,        ColorConverter.rgbToOklab(Color.decode("#55FF55"))),
            Map.entry(ChatFormatting.AQUA,         ColorConverter.rgbToOklab(Color.decode("#55FFFF"))),
            Map.entry(ChatFormatting.RED,          ColorConverter.rgbToOklab(Color.decode("#FF5555"))),
            Map.entry(ChatFormatting.LIGHT_PURPLE, ColorConverter.rgbToOklab(Color.decode("#FF55FF"))),
            Map.entry(ChatFormatting.YELLOW,       ColorConverter.rgbToOklab(Color.decode("#FFFF55"))),
            Map.entry(ChatFormatting.WHITE,        ColorConverter.rgbToOklab(Color.decode("#FFFFFF")))
    ));

    /**
     * Clears first, so names dropped from the JSON do not survive a reload. Each JSON element must
     * be an object with string fields name and hex. A missing field, or a hex that Color.decode
     * cannot read, throws and ends the load, leaving only the entries put so far.
     */
    @Override
    public void m_6213_(ResourceManager manager)
    {
        // Clear the dictionary if it already exists
        COLORS.clear();

        // Add the standard colors. If the requested JSON doesn't exist,
        // still attempt to add the colors.
        ResourceLocation location = ResourceLocation.parse("asteria:colors.json");
        Optional<Resource> resource = manager.m_213713_(location);

        // With no resource, only the fixed entries below are loaded.
        if (resource.isPresent())
        {
            try(var reader = new InputStreamReader(resource.get().m_215507_()))
            {
                JsonArray array = JsonParser.parseReader(reader).getAsJsonArray();
                for (JsonElement element : array)
                {
                    JsonObject entry = element.getAsJsonObject();

                    var name = entry.get("name")
                                    .getAsString();

                    var hex  = entry.get("hex")
                                    .getAsString();

                    // Names are normalized, e.g. "Light Blue" becomes LIGHT_BLUE; a later
                    // duplicate name replaces the earlier one.
                    COLORS.put(
                                name
                                .toUpperCase(Locale.ROOT)
                                .replaceAll("\\s", "_"),

                                Color.decode(hex)
                    );
                }
            }
            catch (IOException ex)
            {
                // Read failures surface as an unchecked exception.
                throw new RuntimeException(ex);
            }
        }

        // Put after the JSON entries, so these values win for the same names. The V-prefixed set
        // below repeats the hex values of VANILLA_COLORS under their own names.
        COLORS.put("WHITE",         Color.decode("#E6E6E6"));
        COLORS.put("ORANGE",        Color.decode("#F9801D"));
        COLORS.put("MAGENTA",       Color.decode("#C74EBD"));
        COLORS.put("LIGHT_BLUE",    Color.decode("#3AB3DA"));
        COLORS.put("YELLOW",        Color.decode("#FED83D"));
        COLORS.put("LIME",          Color.decode("#80C71F"));
        COLORS.put("PINK",          Color.decode("#F38BAA"));
        COLORS.put("GRAY",          Color.decode("#474F52"));
        COLORS.put("LIGHT_GRAY",    Color.decode("#9D9D97"));
        COLORS.put("CYAN",          Color.decode("#169C9C"));
        COLORS.put("PURPLE",        Color.decode("#8932B8"));
        COLORS.put("BLUE",          Color.decode("#3C44AA"));
        COLORS.put("BROWN",         Color.decode("#835432"));
        COLORS.put("GREEN",         Color.decode("#5E7C16"));
        COLORS.put("RED",           Color.decode("#B02E26"));
        COLORS.put("BLACK",         Color.decode("#1D1D21"));

        // Add some default Vanilla colors for good measure.

        COLORS.put("VBLACK",        Color.decode("#000000"));
        COLORS.put("VDARK_BLUE",    Color.decode("#0000AA"));
        COLORS.put("VDARK_GREEN",   Color.decode("#00AA00"));
        COLORS.put("VDARK_AQUA",    Color.decode("#00AAAA"));
        COLORS.put("VDARK_RED",     Color.decode("#AA0000"));
        COLORS.put("VDARK_PURPLE",  Color.decode("#AA00AA"));
        COLORS.put("VGOLD",         Color.decode("#FFAA00"));
        COLORS.put("VGRAY",         Color.decode("#AAAAAA"));
        COLORS.put("VDARK_GRAY",    Color.decode("#555555"));
        COLORS.put("VBLUE",         Color.decode("#5555FF"));
        COLORS.put("VGREEN",        Color.decode("#55FF55"));
        COLORS.put("VAQUA",         Color.decode("#55FFFF"));
        COLORS.put("VRED",          Color.decode("#FF5555"));
        COLORS.put("VLIGHT_PURPLE", Color.decode("#FF55FF"));
        COLORS.put("VYELLOW",       Color.decode("#FFFF55"));
        COLORS.put("VWHITE",        Color.decode("#FFFFFF"));

        // The count is the JSON names plus the 32 fixed ones, less any overlap between them.
        System.out.println("[Asteria] Loaded " + ColorDictionary.COLORS.size() + " colors.");
    }

    @Nullable
    public static Color get(String colorName)
    {
        // Only upper-cases with Locale.ROOT and does not turn spaces into underscores, so "light
        // blue" misses where "light_blue" hits.
        return ColorDictionary.COLORS.get(colorName.toUpperCase(Locale.ROOT));
    }

    /**
     * Linear search over the sixteen OKLab points; alpha is ignored. WHITE is only a starting
     * value, since the first finite distance replaces it. Strict < keeps the first of equal
     * distances in HashMap order, which is unspecified.
     */
    public static ChatFormatting closestVanillaColor(Color color)
    {
        var OKLab   = ColorConverter.rgbToOklab(color);
        var format  = ChatFormatting.WHITE;
        var closest = Double.MAX_VALUE;

        for (Map.Entry<ChatFormatting, double[]> Entry : VANILLA_COLORS.entrySet())
        {
            var Distance = ColorConverter.distance(OKLab, Entry.getValue());
            if (Distance < closest)
            {
                format  = Entry.getKey();
                closest = Distance;
            }
        }

        return format;
    }
}
