/*
 * Makes the server player act as a chat communicator and as a teleporter with history. The
 * communicate overloads chain together. Raw text is parsed using the selected character's language
 * and fonts. The speaker name is parsed, weighted and given a Discord tooltip, then passed on to
 * communicate(List<StylizedText>, List<TextAV>). Incoming messages reach the player through
 * onCommunication and Chat.sendMessage. The three hooked teleportTo overloads each push the
 * departure point onto a per-UUID back stack and clear the forward stack. gotoLastLocation and
 * gotoNextLocation move between the two stacks, and use the log flag to keep their own teleport
 * from being recorded. Death messages are limited to the dying player's level.
 */
package me.lanvetia.asteria.mixin.server;

import java.awt.Color;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import me.lanvetia.asteria.common.chat.StylizedText;
import me.lanvetia.asteria.common.chat.TextAV;
import me.lanvetia.asteria.common.chat.TextAVJoiner;
import me.lanvetia.asteria.common.chat.TextAVParser;
import me.lanvetia.asteria.server.Chat;
import me.lanvetia.asteria.server.api.ICommunicator;
import me.lanvetia.asteria.server.api.ITeleporter;
import me.lanvetia.asteria.server.capability.character.PlayerCharacter;
import me.lanvetia.asteria.server.capability.character.PlayerCharacterCapability;
import me.lanvetia.asteria.server.capability.character.PlayerCharacterCapabilityProvider;
import me.lanvetia.asteria.server.plugin.DiscordIntegration;
import me.lanvetia.asteria.server.plugin.RPIncomeHandler;
import me.lanvetia.asteria.server.proximity.ProximityListenerOptions;

import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public class ServerPlayerMixin implements ICommunicator, ITeleporter {
    /**
     * One static instance, built from 10 and true, is returned by getProximityOptions for every
     * player.
     */
    @Unique
    private static final ProximityListenerOptions PLAYER_PROXIMITY_OPTIONS = new ProximityListenerOptions(10, true);

    @Unique
    @Override
    public ProximityListenerOptions getProximityOptions() {
        return PLAYER_PROXIMITY_OPTIONS;
    }

    /**
     * Uses name() as the speaker, so the selected character's name is shown, or "NO_CAP" when the
     * player has no character capability.
     */
    @Unique
    public int communicate(String events) {
        return communicate(name(), events);
    }

    @Unique
    @Override
    public int communicate(String name, String events) {
        ServerPlayer Player = (ServerPlayer) (Object) this;

        // AtomicReference only serves as a holder the lambda below can write to; the defaults set
        // here stay in effect when the capability is absent.
        AtomicReference<String> Language = new AtomicReference<>("agnostic");
        AtomicReference<String> Font = new AtomicReference<>("ROB");
        AtomicReference<String> QuoteFont = new AtomicReference<>();

        // When present, the selected character supplies the language and both fonts, and its quote
        // font may be null just like the default.
        Player.getCapability(PlayerCharacterCapabilityProvider.INSTANCE).ifPresent(capability -> {
            var Character = capability.getSelectedCharacter();
            Language.set(Character.getDefaultLanguage());
            Font.set(Character.getDefaultFont());
            QuoteFont.set(Character.getDefaultQuoteFont());
        });

        // Events are parsed in the player chat format, with white text on a fully transparent
        // background (alpha 0).
        var TextAVs = TextAVParser.Parse(events, TextAVParser.FORMAT_PLAYER_CHAT,
                new TextAVParser.DefaultOptions(Color.WHITE, new Color(0, 0, 0, 0),
                        Language.get(), Font.get(), QuoteFont.get()));

        return communicate(name, TextAVs);
    }

    @Unique
    @Override
    public int communicate(String name, List<TextAV> events) {
        ServerPlayer Player = (ServerPlayer) (Object) this;
        // The speaker name is parsed for colour codes only, and each resulting piece is given
        // weight 4 before conversion to stylized text.
        var SourceTAVs = TextAVParser.Parse(name, TextAVParser.FORMAT_COLOR_ONLY);
        SourceTAVs.forEach(tav -> tav.text = tav.text.withWeight(4));
        var SourceNameAVs = TextAVJoiner.ToStylizedText(SourceTAVs);
        var DiscordInfo = DiscordIntegration.getInfoFor(Player);

        // Add in the discord info.
        var Tooltip = "@" + DiscordInfo.discordUsername() + "  " + DiscordInfo.discordRoles().toString();
        // replaceAll swaps each name fragment for one carrying the same hover text: "@", the
        // Discord username, two spaces, then the roles' toString().
        SourceNameAVs.replaceAll(stylizedText -> stylizedText.withTooltip(Tooltip));

        // The returned count gates the income check: a result of 2 or more calls
        // RPIncomeHandler.checkIfPostIC with the original events, while 0 or 1 skips it.
        var Received = communicate(SourceNameAVs, events);

        if (Received > 1) {
            RPIncomeHandler.checkIfPostIC(Player, events);
        }

        return Received;
    }

    @Unique
    @Override
    public void onCommunication(List<StylizedText> sourceName, List<TextAV> sourceEvents) {
        ServerPlayer Player = (ServerPlayer) (Object) this;
        // The incoming events are converted to stylized text and sent to this player as the source
        // name, a newline, then the message.
        var SourceEvents = TextAVJoiner.ToStylizedText(sourceEvents);
        Chat.sendMessage(Player, sourceName, "\n", SourceEvents);
    }

    @Override
    public double proficiencyIn(@NotNull String languageName) {
        ServerPlayer Player = (ServerPlayer) (Object) this;
        // resolve().orElse(null) turns a missing capability into null, which gives a proficiency
        // of 0.
        PlayerCharacterCapability Data = Player.getCapability(PlayerCharacterCapabilityProvider.INSTANCE).resolve().orElse(null);
        if (Data == null) return 0;

        PlayerCharacter Character = Data.getSelectedCharacter();
        // Otherwise the value comes directly from the selected character's
        // getPercentageLanguageKnown for that language name.
        return Character.getPercentageLanguageKnown(languageName);
    }

    @Unique
    @Override
    public boolean isSpectator() { ServerPlayer Player = (ServerPlayer)((Object)this); return Player.m_5833_(); }

    @Unique
    @Override
    public String name() {
        ServerPlayer Player = (ServerPlayer) (Object) this;

        // Starts as the literal "NO_CAP" and is overwritten only when the character capability is
        // present.
        AtomicReference<String> Name = new AtomicReference<>("NO_CAP");

        Player.getCapability(PlayerCharacterCapabilityProvider.INSTANCE).ifPresent(capability -> {
            PlayerCharacter Character = capability.getSelectedCharacter();
            Name.set(Character.getName());
        });

        return Name.get();
    }

    @Unique
    @Override
    public UUID uuid() {
        ServerPlayer Player = (ServerPlayer) (Object) this;
        return Player.m_20148_();
    }

    @Unique
    @Override
    public Vec3 position() {
        ServerPlayer Player = (ServerPlayer)(Object)this;
        return Player.m_146892_();
    }

    @Override
    public Level level() {
        ServerPlayer Player = (ServerPlayer)(Object)this;
        return Player.m_9236_();
    }

    /**
     * Caps the back history: when a 17th position is pushed, the oldest one is dropped.
     */
    @Unique
    private static final int MAX_LOCATIONS = 16;

    /**
     * Back and forward stacks are kept in static maps keyed by UUID, shared by all player objects,
     * while the log flag belongs to each object. push and poll both work at the head, so the
     * newest position comes out first.
     */
    @Unique
    private static final HashMap<UUID, ArrayDeque<GlobalPos>> LAST_LOCATIONS = new HashMap<>();
    @Unique
    private static final HashMap<UUID, ArrayDeque<GlobalPos>> NEXT_LOCATIONS = new HashMap<>();


    /**
     * A GlobalPos pairs the level's dimension key with a block position, so each history entry
     * stores only these two parts.
     */
    @Unique
    private GlobalPos asteria$currentPos(ServerPlayer player) {
        return GlobalPos.m_122643_(player.m_9236_().m_46472_(), player.m_20183_());
    }

    // When false, the next teleport is not recorded in the history.
    @Unique
    private boolean log = true;


    /**
     * Runs at the head of each hooked teleportTo, before the player moves, so the recorded
     * position is the departure point. Example: at A, teleporting to B pushes A onto the back
     * stack and empties the forward stack, because a fresh jump invalidates any forward history.
     */
    @Unique
    private void onTeleport() {
        // A cleared flag means gotoLocation started this teleport; the flag is re-armed and
        // nothing is recorded, so stepping through history does not push onto the stacks.
        if (!log) {
            log = true;
            return;
        }
        ServerPlayer Player = (ServerPlayer)(Object)this;

        ArrayDeque<GlobalPos> Last = LAST_LOCATIONS.computeIfAbsent(Player.m_20148_(), k -> new ArrayDeque<>());
        ArrayDeque<GlobalPos> Next = NEXT_LOCATIONS.computeIfAbsent(Player.m_20148_(), k -> new ArrayDeque<>());

        Last.push(asteria$currentPos(Player));
        // Pushes go to the head, so removeLast drops the oldest entry once the size passes
        // MAX_LOCATIONS.
        if (Last.size() > MAX_LOCATIONS) Last.removeLast();
        Next.clear();
    }

    /**
     * Each of the three teleportTo overloads is hooked at HEAD, so every one of them calls
     * onTeleport.
     */
    @Inject(method = "teleportTo(DDD)V", at = @At("HEAD"))
    private void asteria_teleportTo(double pX, double pY, double pZ, CallbackInfo ci) {
        onTeleport();
    }

    @Inject(method = "teleportTo(Lnet/minecraft/server/level/ServerLevel;DDDLjava/util/Set;FF)Z", at = @At("HEAD"))
    private void asteria_teleportTo(ServerLevel pLevel, double pX, double pY, double pZ, Set<RelativeMovement> pRelativeMovements, float pYRot, float pXRot, CallbackInfoReturnable<Boolean> cir) {
        onTeleport();
    }

    @Inject(method = "teleportTo(Lnet/minecraft/server/level/ServerLevel;DDDFF)V", at = @At("HEAD"))
    private void asteria_teleportTo(ServerLevel pLevel, double pX, double pY, double pZ, float pYaw, float pPitch, CallbackInfo ci) {
        onTeleport();
    }

    /**
     * Returns false without moving when the server or the target level is missing. log is only
     * cleared after both checks pass, so a failed lookup does not swallow the record of the next
     * real teleport.
     */
    @Unique
    private boolean gotoLocation(ServerPlayer player, GlobalPos location) {
        MinecraftServer Server = player.m_20194_();
        if (Server == null) return false;
        ServerLevel Level = Server.m_129880_(location.m_122640_());
        if (Level == null) return false;

        log = false;
        // Dimension keys are compared by reference. A move within the same dimension calls m_6021_
        // with the block coordinates. Any other move calls m_264318_ with the target level, no
        // relative-movement flags, and the player's current rotations passed through Mth.m_14177_.
        if (location.m_122640_() == player.m_9236_().m_46472_()) {
            player.m_6021_(
                    location.m_122646_().m_123341_(),
                    location.m_122646_().m_123342_(),
                    location.m_122646_().m_123343_());
        }
        else {
            player.m_264318_(
                    Level,
                    location.m_122646_().m_123341_(),
                    location.m_122646_().m_123342_(),
                    location.m_122646_().m_123343_(),
                    EnumSet.noneOf(RelativeMovement.class),
                    Mth.m_14177_(player.m_146908_()),
                    Mth.m_14177_(player.m_146909_()));
        }

        // The boolean from m_264318_ is not used, so true is returned whenever a target level was
        // found.
        return true;
    }

    /**
     * Example: the back stack holds B then A, and the player stands at C. This call pops B, pushes
     * C onto the forward stack, and moves the player to B. A following gotoNextLocation pops C and
     * pushes B back, restoring the back stack to B then A.
     */
    @Unique
    public boolean gotoLastLocation() {
        ServerPlayer Self = (ServerPlayer)(Object)this;

        ArrayDeque<GlobalPos> Last = LAST_LOCATIONS.computeIfAbsent(Self.m_20148_(), k -> new ArrayDeque<>());
        ArrayDeque<GlobalPos> Next = NEXT_LOCATIONS.computeIfAbsent(Self.m_20148_(), k -> new ArrayDeque<>());

        var Location = Last.poll();
        // An empty back stack returns false and leaves both stacks unchanged.
        if (Location == null) return false;

        // The current position is pushed before the move is attempted, so it is on the forward
        // stack even if gotoLocation then returns false.
        Next.push(asteria$currentPos(Self));

        return gotoLocation(Self, Location);
    }

    /**
     * Mirror of gotoLastLocation: it pops the forward stack and pushes the current position onto
     * the back stack.
     */
    @Unique
    public boolean gotoNextLocation() {
        ServerPlayer Self = (ServerPlayer)(Object)this;

        ArrayDeque<GlobalPos> Last = LAST_LOCATIONS.computeIfAbsent(Self.m_20148_(), k -> new ArrayDeque<>());
        ArrayDeque<GlobalPos> Next = NEXT_LOCATIONS.computeIfAbsent(Self.m_20148_(), k -> new ArrayDeque<>());

        var Location = Next.poll();
        // An empty forward stack, for example right after any recorded teleport cleared it,
        // returns false.
        if (Location == null) return false;

        Last.push(asteria$currentPos(Self));

        return gotoLocation(Self, Location);
    }

    // Death messages are only sent to players in the same level.
    @Redirect(method = "die", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/players/PlayerList;broadcastSystemMessage(Lnet/minecraft/network/chat/Component;Z)V"))
    public void OnDeath(PlayerList instance, Component message, boolean overlay) {
        // Replaces the broadcastSystemMessage call inside die. The overlay argument is dropped,
        // and each player listed by Self.m_284548_().m_6907_() receives the message through
        // m_213846_.
        ServerPlayer Self = (ServerPlayer)(Object)this;

        var Players = Self.m_284548_().m_6907_();

        for (var Player : Players) {
            Player.m_213846_(message);
        }
    }
}
