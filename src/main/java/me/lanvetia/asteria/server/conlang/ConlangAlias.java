package me.lanvetia.asteria.server.conlang;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import me.lanvetia.asteria.Asteria;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

import org.jetbrains.annotations.Nullable;

/**
 * Loads asteria:conlangs.json into a static map. Aliases are keyed upper-case and language names
 * are stored lower-case, which the lookups below rely on.
 */
public class ConlangAlias implements ResourceManagerReloadListener
{
    private static final HashMap<String, String> CONLANG_ALIASES = new HashMap<>();

    @Override
    public void m_6213_(ResourceManager manager)
    {
        // Cleared first so aliases dropped from the file vanish on reload.
        CONLANG_ALIASES.clear();

        Optional<Resource> resource = manager.m_213713_(ResourceLocation.parse("asteria:conlangs.json"));
        // Without the file the map stays empty after the clear above.
        if (resource.isEmpty()) return;

        // Each entry needs string "alias" and "name".
        try (InputStreamReader reader = new InputStreamReader(resource.get().m_215507_(), StandardCharsets.UTF_8))
        {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray())
            {
                JsonObject Entry = element.getAsJsonObject();
                // A later entry with the same alias replaces the earlier one; a missing field
                // throws.
                CONLANG_ALIASES.put(Entry.get("alias").getAsString().toUpperCase(), Entry.get("name").getAsString().toLowerCase());
            }
        }
        catch (IOException ex)
        {
            // Only read errors are wrapped here; malformed JSON throws from parseReader as it is.
            throw new RuntimeException(ex);
        }
        Asteria.LOGGER.info("[Asteria] Loaded " + CONLANG_ALIASES.size() + " conlang aliases.");
    }

    /**
     * Retrieves the name of a language by its alias, case-insensitively; null when unknown.
     */
    @Nullable
    public static String getLanguageNameByAlias(String alias)
    {
        // Upper-cased to match the keys stored by the loader.
        return alias == null ? null : CONLANG_ALIASES.get(alias.toUpperCase());
    }

    /**
     * Retrieves the alias of a language by its name, case-insensitively; null when unknown.
     */
    @Nullable
    public static String getLanguageAliasByName(String name)
    {
        if (name == null) return null;
        // A linear scan; when several aliases share one name, which one comes back depends on
        // HashMap order.
        for (Map.Entry<String, String> entry : CONLANG_ALIASES.entrySet())
        {
            if (entry.getValue().equals(name.toLowerCase())) return entry.getKey();
        }
        return null;
    }
}
