/*
 * Gates logins with Discord data. A cancellable HEAD injection into canPlayerLogin checks three
 * things in order: Discord membership, then the whitelist, then whether the server is open. The
 * first check that fails picks the refusal message. When all three pass, nothing is set and the
 * normal login checks continue.
 */
package me.lanvetia.asteria.mixin.server;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

import me.lanvetia.asteria.common.chat.TextAVJoiner;
import me.lanvetia.asteria.server.command.ServerCommands;
import me.lanvetia.asteria.server.plugin.DiscordIntegration;

import net.minecraft.network.chat.Component;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerList.class)
public class PlayerListMixin {
    @Inject(method = "canPlayerLogin", at = @At("HEAD"), cancellable = true)
    private void asteria$discordWhitelist(SocketAddress address, GameProfile profile, CallbackInfoReturnable<Component> cir) {
        // On the client distribution the gate is skipped entirely, so it only applies on a
        // dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) return;

        String message = null;

        // The checks are exclusive: a player who is not on Discord only ever sees the first
        // message, even if they would also fail the later checks.
        if (!DiscordIntegration.isOnDiscord(profile)) {
            message = "^orange;You must be in the Asteria Discord to play on server!\n^;You can join at `^cyan;https://discord.gg/exampleinvite|^;.";
        }
        else if (!DiscordIntegration.isWhitelisted(profile))
        {
            message = "^orange;You are currently not whitelisted.\n^;Make sure to create an app in ^cyan;`#submit-application|^;, then a character at ^cyan;`#submit-character|^;.";
        } else if (!ServerCommands.isOpen && !DiscordIntegration.isStaff(profile)) {
            // While ServerCommands.isOpen is false, only staff get past; non-staff players who
            // pass the first two checks get this message.
            message = "^orange;The server is currently closed for maintenance.";
        }

        // The message text goes through TextAVJoiner.ToComponent with true, and the component set
        // here is returned in place of canPlayerLogin's own result.
        if (message != null) cir.setReturnValue(TextAVJoiner.ToComponent(message, true));
    }
}
