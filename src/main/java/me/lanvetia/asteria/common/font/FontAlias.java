package me.lanvetia.asteria.common.font;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import me.lanvetia.asteria.Asteria;
import me.lanvetia.asteria.common.utility.NullUtil;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

/**
 * Loads asteria:fonts.json into static maps. Aliases are keyed upper-case and font names are
 * stored lower-case, which all the lookups below rely on.
 */
public class FontAlias implements ResourceManagerReloadListener
{
    private static final HashMap<String, String> FONT_ALIASES = new HashMap<>();
    private static final HashMap<String, String[]> FONT_STYLES = new HashMap<>();

    private static final String DEFAULT_FONT_NAME = "roboto";

    @Override
    public void m_6213_(ResourceManager manager)
    {
        // Cleared first so aliases dropped from the file vanish on reload.
        FONT_ALIASES.clear();

        // Obtain the packaged resource
        ResourceLocation Location = ResourceLocation.parse("asteria:fonts.json");
        Optional<Resource> resource = manager.m_213713_(Location);
        // Without the resource the alias map stays empty and nothing is logged.
        if (resource.isEmpty()) return;

        // Load the contents into memory
        int styles = 0;
        // Each entry needs string "alias" and "name" plus a "styles" array of strings. Only
        // IOException is wrapped here, and Gson errors propagate unchanged.
        try (InputStreamReader reader = new InputStreamReader(resource.get().m_215507_()))
        {
            // Parse the contents
            JsonArray array = JsonParser.parseReader(reader).getAsJsonArray();
            for(JsonElement element : array)
            {
                // Collect information from the entry
                JsonObject Entry = element.getAsJsonObject();
                String Alias = Entry.get("alias").getAsString().toUpperCase();
                String Name = Entry.get("name").getAsString().toLowerCase();

                // Get the font's styles
                JsonArray jStyles = Entry.get("styles").getAsJsonArray();
                String[] Styles = new String[jStyles.size()];
                int index = 0;
                for (JsonElement Style : jStyles)
                {
                    Styles[index++] = Style.getAsString();
                }

                // Store the information for retrieval later
                FONT_ALIASES.put(Alias, Name);
                FONT_STYLES.put(Name, Styles);
                // This counts styles for every entry read, duplicates included.
                styles += Styles.length;
            }
        }
        catch (IOException ex)
        {
            throw new RuntimeException(ex);
        }
        Asteria.LOGGER.info("[Asteria] Loaded " + FONT_ALIASES.size() + " font aliases and " + styles + " font styles.");
    }

    /**
     * Retrieves whether a font with a given alias actually exists.
     * @param alias The alias of the font
     * @return Whether the font exists.
     */
    public static boolean checkFontExistsByAlias(String alias)
    {
        // Case-insensitive, and null gives false.
        return alias != null && FONT_ALIASES.containsKey(alias.toUpperCase());
    }

    /**
     * Retrieves the name of a font by its alias
     * @param alias The alias of the font
     * @return The name of the font
     */
    public static String getFontNameByAlias(String alias)
    {
        return NullUtil.expect(FONT_ALIASES.get(alias != null ? alias.toUpperCase() : ""), DEFAULT_FONT_NAME);
    }

    /**
     * Retrieves the alias of a font by its name
     * @param name The name of the font
     * @return The alias of the font
     */
    public static String getFontAliasByName(String name)
    {
        if (name != null)
        {
            name = name.toLowerCase();
            // Linear scan. When several aliases share a name, HashMap iteration order decides
            // which one is returned.
            for (Map.Entry<String, String> entry : FONT_ALIASES.entrySet())
            {
                if (entry.getValue().equals(name)) return entry.getKey();
            }
        }
        // Null or unknown names get this fixed alias.
        return "ROB";
    }

    /**
     * Retrieves all aliases for loaded fonts.
     * @return A list of all font aliases;
     */
    public static ArrayList<String> getFontAliases()
    {
        return new ArrayList<>(FONT_ALIASES.keySet());
    }

    /**
     * Retrieves all font names for loaded fonts.
     * @return A list of all font names.
     */
    public static ArrayList<String> getFontNames()
    {
        // Names repeat when several aliases map to one font.
        return new ArrayList<>(FONT_ALIASES.values());
    }

    /**
     * Retrieves the names of a fonts styles.
     * @param fontName The name of the font
     * @return The styles of the font.
     */
    public static ArrayList<String> getFontStyles(String fontName)
    {
        // Case-sensitive, unlike the alias lookups, so pass the lower-case name. Unknown names
        // return null.
        String[] Array = FONT_STYLES.get(fontName);
        return Array != null ? new ArrayList<>(Arrays.asList(Array)) : null;
    }
}
