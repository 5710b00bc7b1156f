package me.lanvetia.asteria.common.font;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import me.lanvetia.asteria.Asteria;
import me.lanvetia.asteria.common.utility.MathUtil;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.Tuple;

import org.jetbrains.annotations.NotNull;

/**
 * Gives each font five weight slots, each holding one of its declared styles.
 */
public class FontLocation implements ResourceManagerReloadListener
{
    public static final ResourceLocation DEFAULT_FONT_LOCATION = ResourceLocation.parse("asteria:roboto/regular");
    private static final HashMap<String, ResourceLocation[]> FONT_STYLES = new HashMap<>();
    private static final ArrayList<String> WEIGHT_NAMES = new ArrayList<>(Arrays.asList(
            "thin", "extralight",
            "light", "regular",
            "medium", "semibold",
            "bold", "extrabold",
            "black"
    ));

    /**
     * Picks the entry nearest desiredWeight, with ties going to the earlier entry. A font with no
     * styles gets the default font.
     */
    private static ResourceLocation findClosest(ArrayList<Tuple<Integer, ResourceLocation>> weights, int desiredWeight)
    {
        if (weights.isEmpty()) { return DEFAULT_FONT_LOCATION; }
        int closest = Integer.MAX_VALUE; int index = 0;
        for (int i = 0; i < weights.toArray().length; i++)
        {
            Tuple<Integer, ResourceLocation> entry = weights.get(i);
            int diff = Math.abs(desiredWeight - entry.m_14418_());
            if (diff < closest) { closest = diff; index = i; }
        }
        // Slots may share a style, so a font with one style fills every slot with it.
        return weights.get(index).m_14419_();
    }

    @Override
    public void m_6213_(@NotNull ResourceManager manager)
    {
        // Reads FontAlias's static data, so that listener must have reloaded first, or this builds
        // from stale or empty lists.
        FONT_STYLES.clear();

        for (String FontName : FontAlias.getFontNames())
        {
            // Get the font's styles
            ArrayList<String> FontStyles = FontAlias.getFontStyles(FontName);
            if (FontStyles == null)
            {
                Asteria.LOGGER.warn("Unable to load font families for '{}'", FontName);
                continue;
            }

            // Collect the styles and make them usable
            ArrayList<Tuple<Integer, ResourceLocation>> foundWeights = new ArrayList<>();
            for (String StyleName : FontStyles)
            {
                // Generate a ResourceLocation from the path
                String FontPath = "asteria:" + FontName + "/" + StyleName;
                ResourceLocation fontLocation = ResourceLocation.parse(FontPath);

                // Generate a weight from the style
                int FontWeight = WEIGHT_NAMES.indexOf(StyleName) + 1;
                // The stored weight is index + 2: "thin" gives 2, "regular" 5, "black" 10, and an
                // unlisted style name gives 1.
                foundWeights.add(new Tuple<>(FontWeight + 1, fontLocation));
            }

            ResourceLocation[] weights = new ResourceLocation[]
            {
                    findClosest(foundWeights, 1),
                    findClosest(foundWeights, 3),
                    findClosest(foundWeights, 5),
                    findClosest(foundWeights, 7),
                    findClosest(foundWeights, 9)
            };

            FONT_STYLES.put(FontName, weights);
        }

        System.out.println("[Asteria] Loaded " + FONT_STYLES.size() + " font families.");
    }

    /**
     * Retrieves the closest matching style with the desired weight for a given font
     * @param fontName The name of the font to use.
     * @param weight The desired weight, from 1-5
     * @return The ResourceLocation of the font.
     */
    public static ResourceLocation getFontResourceLocation(String fontName, int weight)
    {
        // Null means roboto. weight is clamped, so 0 reads slot 1 and 9 reads slot 5.
        fontName = fontName == null ? "roboto" : fontName.toLowerCase();
        weight = MathUtil.Clamp(weight, 1, 5);
        // Unknown fonts get the default location, never null.
        return FONT_STYLES.containsKey(fontName) ? FONT_STYLES.get(fontName)[weight - 1] : DEFAULT_FONT_LOCATION;
    }
}
