/*
 * Test setup shared by the suites. The first call to server loads the mod into a fresh temporary
 * game folder under the user Local; Host.mod guards this, and synchronized stops concurrent
 * callers from loading it twice. Every call then starts a new server with the two asteria levels.
 * Players joined here get name-derived UUIDs from id, the same ones a test writes into the Discord
 * export, so entries and players match.
 */
package me.lanvetia.asteria;

import com.mojang.authlib.GameProfile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.FMLPaths;

import standin.Host;

/** The mod loaded once on the single-player client, and a fresh server for each caller. */
public final class Fixture {
    public static final String USER = "Local";
    public static final ResourceKey<Level> OVERWORLD_LIKE = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("asteria:overworld_like"));
    public static final ResourceKey<Level> NETHER_LIKE = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("asteria:nether_like"));

    public static synchronized MinecraftServer server() throws Exception {
        if (Host.mod == null) {
            FMLPaths.loadAbsolutePaths(Files.createTempDirectory("asteria"));
            Files.createDirectories(FMLPaths.CONFIGDIR.get());
            Host.loadMod(Asteria.class, USER);
        }
        return Host.startServer(OVERWORLD_LIKE, NETHER_LIKE);
    }

    /** Writes the Discord bot's export. */
    public static void discord(String json) throws Exception {
        // Overwrites the whole export. Write it before join, because characters are read from it
        // only when a player's capabilities are attached.
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("asteria-discord.json"), json);
    }

    public static UUID id(String name) { return UUID.nameUUIDFromBytes(name.getBytes()); }

    public static ServerPlayer join(String name, ResourceKey<Level> level, double x, double y, double z) {
        return Host.login(new GameProfile(id(name), name), level, x, y, z);
    }

    public static Path configDir() { return FMLPaths.CONFIGDIR.get(); }
}
