package me.lanvetia.asteria.server.plugin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.lanvetia.asteria.Asteria;
import me.lanvetia.asteria.server.capability.character.PlayerCharacter;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLPaths;

import org.jetbrains.annotations.Nullable;

/**
 * Answers from the Discord bot's export, config/asteria-discord.json: an array of
 * {"uuid", "username", "roles": [..], "character": {"name", "languages": {"common": 100}}}.
 */
public class DiscordIntegration {
    public record DiscordInfo(String discordUsername, List<String> discordRoles) {}

    /**
     * Reads the export afresh on every query, as the bot may rewrite it at any time. A missing or
     * unreadable file is logged and counts as nobody being on the Discord.
     */
    @Nullable
    private static JsonObject entryFor(UUID uuid) {
        Path File = FMLPaths.CONFIGDIR.get().resolve("asteria-discord.json");
        try (Reader Input = Files.newBufferedReader(File)) {
            for (JsonElement Element : JsonParser.parseReader(Input).getAsJsonArray()) {
                JsonObject Entry = Element.getAsJsonObject();
                // Entries without "uuid" are skipped and the first match wins. A malformed uuid
                // ends the whole scan in the catch below, so later entries are never reached.
                if (Entry.has("uuid") && UUID.fromString(Entry.get("uuid").getAsString()).equals(uuid)) return Entry;
            }
        } catch (Exception ex) {
            // Any failure, parse or I/O, lands here, and the lookup answers null.
            Asteria.LOGGER.warn("[Asteria] Unable to read the Discord export {}: {}", File, ex.toString());
        }
        return null;
    }

    private static List<String> rolesOf(@Nullable JsonObject entry) {
        List<String> Roles = new ArrayList<>();
        // Roles are kept as written, and the checks below compare them case-sensitively.
        if (entry != null && entry.has("roles")) entry.getAsJsonArray("roles").forEach(role -> Roles.add(role.getAsString()));
        return Roles;
    }

    public static boolean isOnDiscord(GameProfile profile) {
        return entryFor(profile.getId()) != null;
    }

    public static boolean isWhitelisted(GameProfile profile) {
        return rolesOf(entryFor(profile.getId())).contains("Whitelisted");
    }

    public static boolean isStaff(GameProfile profile) {
        return rolesOf(entryFor(profile.getId())).contains("Staff");
    }

    /**
     * An empty username and no roles when the player has no entry.
     */
    public static DiscordInfo getInfoFor(ServerPlayer player) {
        JsonObject Entry = entryFor(player.m_36316_().getId());
        // A missing "username" also gives "", even when the player has an entry.
        return new DiscordInfo(Entry != null && Entry.has("username") ? Entry.get("username").getAsString() : "", rolesOf(Entry));
    }

    /**
     * The entry's character, else one named after the profile that knows no languages.
     */
    public static PlayerCharacter getCharacterFor(GameProfile profile) {
        JsonObject Entry = entryFor(profile.getId());
        JsonObject Character = (Entry != null && Entry.has("character")) ? Entry.getAsJsonObject("character") : new JsonObject();

        HashMap<String, Double> Languages = new HashMap<>();
        // Values must be numbers; anything else throws here, outside entryFor's catch.
        if (Character.has("languages"))
            Character.getAsJsonObject("languages").entrySet().forEach(language -> Languages.put(language.getKey(), language.getValue().getAsDouble()));

        // Falls back to the profile name, so a player missing from the export still gets a
        // character, one with no languages.
        return new PlayerCharacter(Character.has("name") ? Character.get("name").getAsString() : profile.getName(), Languages);
    }
}
