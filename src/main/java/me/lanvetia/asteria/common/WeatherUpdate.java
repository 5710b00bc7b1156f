/*
 * Immutable weather snapshot that stores temperature in kelvin and nests a SkyUpdate.
 */
package me.lanvetia.asteria.common;

public record WeatherUpdate(
	double temperature_kelvin,
	double atmosphericPressure_hPa,
	double humidity_percent,
	double wind_speed_mps,
	double wind_angle,
	SkyUpdate sky
) {
	/**
	 * 300 K gives (26.85 × 1.8) + 32 = 80.33 °F.
	 */
	public double temperature_fahrenheit() {
		return ((temperature_kelvin - 273.15) * 1.8) + 32;
	}
}
