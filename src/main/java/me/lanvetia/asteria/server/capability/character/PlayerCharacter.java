package me.lanvetia.asteria.server.capability.character;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * A role-play character: its name, default chat styling and the languages it knows.
 */
public class PlayerCharacter {
    private final String name;
    /**
     * Fixed for every character; "agnostic" is known fully by everyone.
     */
    private final String defaultLanguage = "agnostic";
    private final String defaultFont = "ROB";
    @Nullable private final String defaultQuoteFont = null;
    /**
     * Language name (lower-case) to percent known, 0 to 100.
     */
    private final HashMap<String, Double> languagesKnown = new HashMap<>();

    public PlayerCharacter(String name, Map<String, Double> languagesKnown) {
        this.name = name;
        // Keys are lower-cased; two keys differing only in case leave whichever the source map
        // yields last.
        languagesKnown.forEach((language, percent) -> this.languagesKnown.put(language.toLowerCase(), percent));
    }

    public String getName() { return name; }
    public String getDefaultLanguage() { return defaultLanguage; }
    public String getDefaultFont() { return defaultFont; }
    @Nullable public String getDefaultQuoteFont() { return defaultQuoteFont; }

    /**
     * Everyone knows "agnostic" fully; any other language unknown to the character gives 0.
     */
    public double getPercentageLanguageKnown(String languageName) {
        // Only the exact lower-case "agnostic" gets 100; other spellings go through the map. A
        // null name throws.
        return languageName.equals("agnostic") ? 100 : languagesKnown.getOrDefault(languageName.toLowerCase(), 0.0);
    }
}
