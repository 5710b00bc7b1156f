package me.lanvetia.asteria.server.api;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import me.lanvetia.asteria.common.chat.StylizedText;
import me.lanvetia.asteria.common.chat.TextAV;
import me.lanvetia.asteria.server.proximity.ProximityListenerOptions;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * Something that speaks and hears role-play chat in a level.
 */
public interface ICommunicator {
    ProximityListenerOptions getProximityOptions();

    int communicate(String events);
    int communicate(String name, String events);
    int communicate(String name, List<TextAV> events);
    void onCommunication(List<StylizedText> sourceName, List<TextAV> sourceEvents);

    /**
     * Percent, 0 to 100, of the language this communicator knows.
     */
    double proficiencyIn(@NotNull String languageName);

    boolean isSpectator();
    String name();
    UUID uuid();
    Vec3 position();
    Level level();

    /**
     * Hands the events to every communicator in this level that hears them and returns how many
     * received anything. The speaker hears all when its options say so and spectators hear all;
     * others hear each event within its range and, when it has a volume, still at or above their
     * hearing threshold after 20 * log10(distance) dB of loss. Speech in a language known below 50 %
     * arrives obfuscated.
     */
    default int communicate(List<StylizedText> sourceName, List<TextAV> events) {
        int Listeners = 0;

        // Only this communicator's own level is walked, so other levels never hear.
        for (var Player : level().m_6907_()) {
            if (!(Player instanceof ICommunicator Listener)) continue;
            List<TextAV> Received = new ArrayList<>();

            // Compared by identity, so the speaker is matched only as this very object.
            if (Listener == this) {
                if (getProximityOptions().hearsSelf()) Received.addAll(events);
            } else if (Listener.isSpectator()) {
                Received.addAll(events);
            } else {
                double Distance = Listener.position().m_82554_(position());
                // Clamped at 1 so loss is never negative: 1 block gives 0 dB, 10 gives 20 dB, 100
                // gives 40 dB.
                double Loss = 20 * Math.log10(Math.max(Distance, 1));

                for (TextAV Event : events) {
                    if (Distance > Event.maxDistance) continue;
                    // A volume of 0 or less skips the loudness test and leaves only range. For
                    // example, 60 dB against a 30 dB threshold is heard up to about 31.6 blocks.
                    if (Event.volumeDB > 0 && Event.volumeDB - Loss < Listener.getProximityOptions().hearingThreshold_dB()) continue;

                    if (Event.type == TextAV.TextType.Speech && Listener.proficiencyIn(Event.languageName) < 50) {
                        EnumSet<StylizedText.TextAnimation> Animation = Event.text.animation();
                        Animation.add(StylizedText.TextAnimation.OBFUSCATED);
                        Event = Event.clone();
                        Event.text = Event.text.withAnimation(Animation);
                    }
                    Received.add(Event);
                }
            }

            // Listeners who got nothing are neither called nor counted.
            if (Received.isEmpty()) continue;
            Listener.onCommunication(sourceName, Received);
            Listeners++;
        }

        return Listeners;
    }
}
