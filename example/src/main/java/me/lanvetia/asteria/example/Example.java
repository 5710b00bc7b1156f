/*
 * Drives the mod end to end through Host. It points the game paths at the run folder, writes a
 * two-member Discord export into the config folder, loads the mod and starts a server with the
 * asteria:overworld_like level. It then logs two players in, sends one chat line and one command,
 * and renders one HUD frame. The export has to exist before the logins, because each player's
 * character is read from it when its capabilities are attached.
 */
package me.lanvetia.asteria.example;

import com.mojang.authlib.GameProfile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import me.lanvetia.asteria.Asteria;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.FMLPaths;

import standin.Host;

/**
 * Plays the host on the stand-in: Bram's single-player client with Aria on the same server, one
 * role-play line, one client command and one HUD frame.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        FMLPaths.loadAbsolutePaths(Path.of("run"));
        Files.createDirectories(FMLPaths.CONFIGDIR.get());

        // The Discord bot's stand-in: its export of two members.
        UUID aria = UUID.nameUUIDFromBytes("aria".getBytes()), bram = UUID.nameUUIDFromBytes("bram".getBytes());
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("asteria-discord.json"), """
                [{"uuid":"%s","username":"aria.rp","roles":["Whitelisted","Staff"],"character":{"name":"Aria","languages":{"common":100}}},
                 {"uuid":"%s","username":"bram","roles":["Whitelisted"],"character":{"name":"Bram","languages":{"common":40}}}]
                """.formatted(aria, bram));

        Host.loadMod(Asteria.class, "Bram");
        Host.startServer(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("asteria:overworld_like")));
        ServerPlayer speaker = Host.login(new GameProfile(aria, "AriaMC"), Level.f_46428_, 0, 64, 0);
        // Five blocks from the speaker, so ICommunicator charges 20 * log10(5), about 14 dB, of
        // loss.
        ServerPlayer listener = Host.login(new GameProfile(bram, "Bram"), Level.f_46428_, 5, 64, 0);

        Host.type(speaker, "*waves* \"Hello there\" ((brb))");
        Host.type(listener, "/check asteria:fonts.json");
        Host.renderHud();
    }
}
