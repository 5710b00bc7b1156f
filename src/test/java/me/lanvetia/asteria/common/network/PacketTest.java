/*
 * Tests the two clientbound packets, a stylized chat message and a weather update. BeforeEach
 * joins the local player, and send clears the channel's recipients, sends to that player and
 * asserts it was the only recipient. The codec tests encode into a buffer, decode it, and read the
 * packet's private field through field by reflection. The weather handler rewrites two JSON
 * settings files in the config directory in the background, so await polls each file until its
 * content changes and it parses.
 */
package me.lanvetia.asteria.common.network;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import java.awt.Color;
import java.nio.file.*;
import java.util.*;

import me.lanvetia.asteria.Fixture;
import me.lanvetia.asteria.common.*;
import me.lanvetia.asteria.common.chat.StylizedText;
import me.lanvetia.asteria.common.chat.StylizedText.*;
import me.lanvetia.asteria.common.enums.PrecipitationType;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.*;

class PacketTest {
    /**
     * Every field holds a non-default value, including a colour alpha of 200, so the round trip
     * checks each one.
     */
    static final StylizedText TEXT = new StylizedText("Hello", 1.5, EnumSet.of(TextAnimation.SWAY, TextAnimation.OBFUSCATED),
            EnumSet.of(TextStyle.ITALICIZED, TextStyle.UNDERLINED), "roboto", 4, 12, new Color(10, 20, 30, 200),
            new Color(0, 0, 0, 0), "asteria:roboto/regular", "a tip");

    /**
     * The server player joined before each test, which is the target of send.
     */
    ServerPlayer local;

    @BeforeEach
    void join() throws Exception {
        Fixture.server();
        local = Fixture.join(Fixture.USER, Level.f_46428_, 0, 64, 0);
    }

    void send(Object packet) {
        // recipients keeps names across sends, so it is cleared before each one.
        NetworkHandler.CHANNEL.recipients.clear();
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> local), packet);
        assertEquals(List.of(Fixture.USER), NetworkHandler.CHANNEL.recipients);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object packet, String name) throws Exception {
        var f = packet.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(packet);
    }

    @Test
    void stylizedMessageArrivesInTheClientChat() throws Exception {
        List<Component> chat = Minecraft.m_91087_().f_91065_.m_93076_().getMessages();
        // The client's message list is cleared, so the sent message is the only one left.
        chat.clear();
        send(new S2CStylizedMessagePacket(new ArrayList<>(List.of(TEXT))));
        assertEquals(1, chat.size());
        assertEquals("Hello", chat.get(0).getString());
        // The tooltip arrives as the hover text of the message's first part.
        assertEquals("a tip", chat.get(0).m_7360_().get(0).m_7383_().m_131186_().m_130823_(HoverEvent.Action.f_130831_).getString());
    }

    @Test
    void stylizedMessageCodecKeepsEveryFieldWithAlpha() throws Exception {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        StylizedText plain = new StylizedText().withContent("plain").withResourceLocation("asteria:roboto/regular");
        S2CStylizedMessagePacket.encode(new S2CStylizedMessagePacket(new ArrayList<>(List.of(TEXT, plain))), buf);
        assertEquals(List.of(TEXT, plain), field(S2CStylizedMessagePacket.decode(buf), "texts")); // colours compare with their alpha
    }

    static S2CWeatherUpdate weather(PrecipitationType type) {
        // -700 and 1000 are out of the wire's range, and 0.03 is not a multiple of 0.02.
        return new S2CWeatherUpdate(new WeatherUpdate(293.15, 1013.25, 45.5, 12.5, -700,
                new SkyUpdate(type, 2.5, true, 0.03, 40, 1000, -100, 0.5, 3, 4, 7.5)));
    }

    @Test
    void weatherCodecUsesFiftiethsClampsAndOffsetsPressure() throws Exception {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        S2CWeatherUpdate.encode(weather(PrecipitationType.Snow), buf);
        // The values travel in fiftieths, truncated and clamped to a signed 16-bit range: 293.15
        // becomes 293.14 and 0.03 becomes 0.02. 1013.25 is sent as an offset from 1000 and comes
        // back as 1013.24. -700 clamps to -32768 / 50 = -655.36, and 1000 clamps to 32767 / 50 =
        // 655.34.
        assertEquals(new WeatherUpdate(293.14, 1000 + 13.24, 45.5, 12.5, -655.36, new SkyUpdate(PrecipitationType.Snow, 2.5, true,
                0.02, 40, 655.34, -100, 0.5, 3, 4, 7.5)), field(S2CWeatherUpdate.decode(buf), "update"));
    }

    /** Polls until the handler's background task rewrote the file; a half-written file is read again. */
    static JsonElement await(Path file, String before) throws Exception {
        // The loop tries up to 100 times, 20 ms apart, which is about 2 s in all.
        for (int i = 0; i < 100; i++, Thread.sleep(20)) {
            String now = Files.readString(file);
            // A parse error means the file is still being written, so the loop reads it again.
            if (!now.equals(before) && !now.isBlank()) try { return JsonParser.parseString(now); } catch (JsonParseException e) { }
        }
        return fail(file + " not rewritten");
    }

    @Test
    void weatherUpdateRewritesCloudAndRainSettings() throws Exception {
        Path clouds = Fixture.configDir().resolve("betterclouds-v1.json"), rain = clouds.resolveSibling("particlerain.json");
        String keep = "{\"keep\":1}", rainJson = "{\"perf\":{},\"sound\":{},\"wind\":{},\"keep\":1}";
        // The expected volume is (7.13 ln rate + 47) / 400, so a rate of 2.5 gives about 0.134.
        double rainVolume = (7.13 * Math.log(2.5) + 47) / 400;
        try {
            Files.writeString(clouds, keep);
            Files.writeString(rain, rainJson);
            send(weather(PrecipitationType.Rain));
            // Only the cloud keys are written and keep is preserved; fuzziness and yRange hold the
            // decoded, truncated values 0.02 and 655.34.
            assertEquals(JsonParser.parseString("{keep:1,fuzziness:0.02,yRange:655.34,yOffset:-100,sparsity:40,sizeXZ:3,sizeY:4,"
                    + "travelSpeed:7.5,samplingScale:0.5}"), await(clouds, keep));
            // Both volumes take the rain formula, the wind volume is 12.5 / 30, and the sections'
            // other keys are added while keep is preserved.
            assertEquals(JsonParser.parseString("{perf:{particleDensity:5,particleStormDensity:5},sound:{rainVolume:" + rainVolume
                    + ",snowVolume:" + rainVolume + ",windVolume:" + 12.5 / 30 + "},wind:{strength:0.625,yLevelAdjustment:false},keep:1}"),
                    await(rain, rainJson));
            // A rate below the wire's step arrives as 0: silent rain, not an infinite volume.
            Files.writeString(rain, rainJson);
            send(new S2CWeatherUpdate(new WeatherUpdate(293.15, 1013.25, 45.5, 12.5, 0,
                    new SkyUpdate(PrecipitationType.Rain, 0.01, false, 0, 0, 0, 0, 0, 0, 0, 0))));
            assertEquals(0.0, await(rain, rainJson).getAsJsonObject().getAsJsonObject("sound").get("rainVolume").getAsDouble());

            // Absent settings are not created; no precipitation leaves the rain settings alone.
            for (int c = 0; c < 3; c++) {
                Files.deleteIfExists(clouds);
                Files.deleteIfExists(rain);
                if (c > 0) Files.writeString(clouds, keep);
                if (c < 2) Files.writeString(rain, rainJson);
                send(weather(c == 1 ? PrecipitationType.None : PrecipitationType.Rain));
                await(c == 0 ? rain : clouds, c == 0 ? rainJson : keep); // clouds are handled before rain
                // The extra wait lets any later write land before the checks.
                Thread.sleep(100);
                assertEquals(c > 0, Files.exists(clouds));
                // In case 1 the rain file keeps its content, and in case 2 it is still absent.
                if (c > 0) assertEquals(c == 1 ? rainJson : null, Files.exists(rain) ? Files.readString(rain) : null);
            }
        } finally {
            // Both files are removed, so they do not remain in the shared config directory for
            // other tests.
            Files.deleteIfExists(clouds);
            Files.deleteIfExists(rain);
        }
    }
}
