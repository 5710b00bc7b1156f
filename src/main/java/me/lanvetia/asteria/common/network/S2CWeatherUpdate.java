/*
 * Sends a WeatherUpdate from server to client and, on the client, rewrites two mods' JSON configs
 * to match it. encode stores each number as a fixed-point short in steps of 1/50, plus a
 * precipitation ordinal byte and a thunder flag, and decode reads them back in the same order.
 * handle starts a background task that applies the sky values to betterclouds-v1.json, then
 * precipitation and wind to particlerain.json. Each apply step reads its file, overwrites selected
 * keys, writes it back pretty-printed and reloads the target mod by reflection. Any failure is
 * logged and ends that step.
 */
package me.lanvetia.asteria.common.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import me.lanvetia.asteria.Asteria;
import me.lanvetia.asteria.common.SkyUpdate;
import me.lanvetia.asteria.common.WeatherUpdate;
import me.lanvetia.asteria.common.enums.PrecipitationType;
import me.lanvetia.asteria.common.utility.MathUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkEvent;

public class S2CWeatherUpdate
{
	private final WeatherUpdate update;

	public S2CWeatherUpdate(WeatherUpdate entry)
	{
		this.update = entry;
	}

	// Values are sent as shorts in steps of 1/50
	private static void encodeFixedPoint(FriendlyByteBuf buf, double value)
	{
		// The bounds map onto the short range: -655.36 × 50 = -32768 and 655.34 × 50 = 32767. The
		// cast truncates toward zero, so 13.25 is sent as 662 and decodes to 13.24.
		value = MathUtil.Clamp(value, -655.36, 655.34);
		buf.writeShort((short)(value * 50));
	}

	private static double decodeFixedPoint(FriendlyByteBuf buf)
	{
		return buf.readShort() / 50.0;
	}

	public static void encode(S2CWeatherUpdate packet, FriendlyByteBuf buf)
	{
		var update = packet.update;
		var sky = update.sky();

		encodeFixedPoint(buf, update.temperature_kelvin());
		// The offset keeps typical pressures inside the ±655 range. For example, 1013.25 hPa is
		// sent as 13.25 and decodes to 1013.24, where the raw value would have been clamped to
		// 655.34.
		encodeFixedPoint(buf, update.atmosphericPressure_hPa() - 1000);
		encodeFixedPoint(buf, update.humidity_percent());

		encodeFixedPoint(buf, update.wind_speed_mps());
		encodeFixedPoint(buf, update.wind_angle());

		// decode indexes PrecipitationType.values() with this byte, so both sides need the same
		// constant order.
		buf.writeByte(sky.precipitationType().ordinal());
		encodeFixedPoint(buf, sky.precipitation_MMpH());
		buf.writeBoolean(sky.isThundering());

		encodeFixedPoint(buf, sky.fuzziness_percent());
		encodeFixedPoint(buf, sky.sparsity_percent());
		encodeFixedPoint(buf, sky.heightRange_blocks());
		encodeFixedPoint(buf, sky.heightOffset_blocks());
		encodeFixedPoint(buf, sky.samplingScale());
		encodeFixedPoint(buf, sky.width());
		encodeFixedPoint(buf, sky.height());
		encodeFixedPoint(buf, sky.travelSpeed_blocks());
	}

	public static S2CWeatherUpdate decode(FriendlyByteBuf buf)
	{
		return new S2CWeatherUpdate(new WeatherUpdate(
			decodeFixedPoint(buf),
			decodeFixedPoint(buf) + 1000,
			decodeFixedPoint(buf),
			decodeFixedPoint(buf),
			decodeFixedPoint(buf),
			new SkyUpdate(
				PrecipitationType.values()[buf.readByte()],
				decodeFixedPoint(buf),
				buf.readBoolean(),
				decodeFixedPoint(buf),
				decodeFixedPoint(buf),
				decodeFixedPoint(buf),
				decodeFixedPoint(buf),
				decodeFixedPoint(buf),
				decodeFixedPoint(buf),
				decodeFixedPoint(buf),
				decodeFixedPoint(buf)
			)
		));
	}

	/**
	 * Both apply methods lock the same class monitor, so no cloud write and rain write ever
	 * overlap, even across packets.
	 */
	private static synchronized void applyCloudSettings(SkyUpdate sky)
	{
		Path path = FMLPaths.CONFIGDIR.get().resolve("betterclouds-v1.json");

		// If the file is absent, the method returns without logging and the clouds stay as they
		// are.
		if (!Files.exists(path))
			return;

		JsonObject json;

		try (BufferedReader r = Files.newBufferedReader(path))
		{
			json = JsonParser.parseReader(r).getAsJsonObject();
		}
		catch (Exception e)
		{
			Asteria.LOGGER.error("[Weather] Unable to load cloud config: {}", String.valueOf(e));
			return;
		}

		// Only these eight keys change; the rest of the parsed object is written back unchanged.
		json.addProperty("fuzziness", sky.fuzziness_percent());
		json.addProperty("yRange", sky.heightRange_blocks());
		json.addProperty("yOffset", sky.heightOffset_blocks());
		json.addProperty("sparsity", sky.sparsity_percent());
		json.addProperty("sizeXZ", sky.width());
		json.addProperty("sizeY", sky.height());
		json.addProperty("travelSpeed", sky.travelSpeed_blocks());
		json.addProperty("samplingScale", sky.samplingScale());

		try (BufferedWriter w = Files.newBufferedWriter(path))
		{
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			gson.toJson(json, w);
		}
		catch (Exception e)
		{
			Asteria.LOGGER.error("[Weather] Unable to save cloud config: {}", String.valueOf(e));
			return;
		}

		try
		{
			Asteria.LOGGER.info("[Weather] Reloading BetterClouds config...");
			// The reload goes through class and method names at runtime, so nothing here depends
			// on that mod at compile time. If the mod is absent, the lookup throws and the error
			// is only logged.
			var clazz = Class.forName("com.qendolin.betterclouds.config.ConfigManager");
			// handler() is static and is invoked with a null receiver; load() is then called on
			// the object it returns.
			var handler = clazz.getMethod("handler").invoke(null);
			handler.getClass().getMethod("load").invoke(handler);
	 		Asteria.LOGGER.info("[Weather] Clouds reloaded.");
		}
		catch (Exception e)
		{
			Asteria.LOGGER.error("[Weather] Unable to reload cloud config: {}", String.valueOf(e));
		}
	}

	private static synchronized void applyRainSettings(WeatherUpdate weather)
	{
		var sky = weather.sky();
		// With no precipitation or an unknown type, the rain file is left exactly as it was.
		if (sky.precipitationType() == PrecipitationType.None || sky.precipitationType() == PrecipitationType.UNKNOWN)
		{
			return;
		}

		// Particle density is twice the precipitation rate, at least 1.
		int rainIntensity = (int) Math.max(Math.round(sky.precipitation_MMpH() * 2), 1);

		// For example, a 10 m/s wind gives a strength of 0.5.
		double windIntensity = weather.wind_speed_mps() / 20.0;

		// Rain loudness in dB from the precipitation rate
		double rainDb = 7.13 * Math.log(sky.precipitation_MMpH()) + 47;
		double rainVolume = MathUtil.Clamp(rainDb / 400, 0, 1);

		// For example, 15 m/s gives 0.5, and any speed of 30 m/s or more gives 1.
		double windVolume = Math.min(weather.wind_speed_mps() / 30, 1);

		////////////////////////////////////
		// ====== Particle Rain Settings ==
		////////////////////////////////////
		Path path = FMLPaths.CONFIGDIR.get().resolve("particlerain.json");

		if (!Files.exists(path))
			return;

		JsonObject json;

		try (BufferedReader r = Files.newBufferedReader(path))
		{
			json = JsonParser.parseReader(r).getAsJsonObject();
		}
		catch (Exception e)
		{
			Asteria.LOGGER.error("[Weather] Unable to load rain config: {}", String.valueOf(e));
			return;
		}

		// The file must already contain perf, sound and wind objects, because these calls read
		// existing sections and do not create them.
		JsonObject performance = json.getAsJsonObject("perf");
		performance.addProperty("particleDensity", rainIntensity);
		performance.addProperty("particleStormDensity", rainIntensity);

		JsonObject sound = json.getAsJsonObject("sound");
		sound.addProperty("rainVolume", rainVolume);
		// Snow uses the same volume as rain.
		sound.addProperty("snowVolume", rainVolume);
		sound.addProperty("windVolume", windVolume);

		JsonObject wind = json.getAsJsonObject("wind");
		wind.addProperty("strength", windIntensity);
		wind.addProperty("yLevelAdjustment", false);

		try (BufferedWriter w = Files.newBufferedWriter(path))
		{
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			gson.toJson(json, w);
		}
		catch (Exception e)
		{
			Asteria.LOGGER.error("[Weather] Unable to save rain config: {}", String.valueOf(e));
			return;
		}

		try
		{
			Asteria.LOGGER.info("[Weather] Reloading Particle Rain config...");
			var clazz = Class.forName("pigcart.particlerain.config.ConfigManager");
			// Both static methods are invoked with a null receiver, load first and then
			// updateTransientVariables.
			clazz.getMethod("load").invoke(null);
			clazz.getMethod("updateTransientVariables").invoke(null);
	 		Asteria.LOGGER.info("[Weather] Rain reloaded.");
		}
		catch (Exception e)
		{
			Asteria.LOGGER.error("[Weather] Unable to reload rain config: {}", String.valueOf(e));
		}
	}

	public static void handle(S2CWeatherUpdate packet, Supplier<NetworkEvent.Context> supplier)
	{
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
				Minecraft mc = Minecraft.m_91087_();
				// With no local player, nothing is applied and no task is started.
				if (mc.f_91074_ == null) return;

				var sky = packet.update.sky();
				// The file I/O and reflective reloads run on the common pool, so the client's main
				// thread is not blocked by them.
				CompletableFuture.runAsync(() -> {
					// Clouds are applied before rain within the same task; both methods are
					// synchronized, so each config file is written by one thread at a time.
					applyCloudSettings(sky);
					applyRainSettings(packet.update);
				});
		}));

		// The packet is marked handled before the background task finishes.
		context.setPacketHandled(true);
	}
}
