/*
 * Converts real-world instants into an in-character clock and formats the result. toICTime walks
 * the conversion entries from newest to oldest. For each span after an entry's epoch it adds that
 * span's dilated time as in-character days. The total days and the newest entry's start hour are
 * then added to a fixed in-character epoch. The formatters render the result in ZONE_ID with US
 * English month names and a 12-hour clock.
 */
package me.lanvetia.asteria.common;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class WorldTime {
	// === DEFINITIONS =================================================================================================
	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("MMMM d, yyyy").withLocale(Locale.US);
	private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("h:mm a").withLocale(Locale.US);
	public static final ZoneId ZONE_ID = ZoneId.of("America/New_York");

	/**
	 * Midnight on the wall clock of ZONE_ID, used as day zero of the in-character calendar.
	 */
	public static final Instant IC_EPOCH = INSTANT_AT(2001, 8, 20);

	private static Instant INSTANT_AT(int year, int month, int dayOfMonth, int hour, int minute) {
		return LocalDateTime.of(year, month, dayOfMonth, hour, minute).atZone(ZONE_ID).toInstant();
	}
	private static Instant INSTANT_AT(int year, int month, int dayOfMonth) {
		return INSTANT_AT(year, month, dayOfMonth, 0, 0);
	}

	/**
	 * oocDilation is in-character seconds per real second, icHoursInDay sets how many hours make
	 * one counted day, and icFirstHour is the hour added on top of the elapsed days.
	 */
	private record TimeConversion(Instant oocEpoch, double oocDilation, double icFirstHour, double icHoursInDay) {}
	/**
	 * Entries must be in ascending oocEpoch order for the backward walk to split time correctly,
	 * and the list must not be empty because toICTime reads its last entry.
	 */
	private static final List<TimeConversion> CONVERSIONS = List.of(
		new TimeConversion(INSTANT_AT(2026, 1, 28), 7.0 / 3.0, 6, 24)
	);

	// === PROCEDURE ===================================================================================================
	public static String icDateNowFormatted() {
		// Pattern gives the full month name, an unpadded day and a four-digit year.
		return DATE_FORMAT.withZone(ZONE_ID).format(icTimeNow());
	}

	public static String icTimeNowFormatted() {
		return TIME_FORMAT.withZone(ZONE_ID).format(icTimeNow());
	}


	// === ADMINISTRATION ==============================================================================================
	public static Instant icTimeNow() {
		return toICTime(Instant.now());
	}

	public static Instant toICTime(Instant oocMoment) {
		Instant TimeNow = oocMoment;
		double ICDaysElapsed = 0;
		for (int i = CONVERSIONS.size() - 1; i >= 0; i--) {
			TimeConversion Conversion = CONVERSIONS.get(i);
			// A moment at or before this epoch gets nothing from this entry; a moment before every
			// epoch yields the IC epoch plus icFirstHour only.
			if (TimeNow.isBefore(Conversion.oocEpoch) || TimeNow.equals(Conversion.oocEpoch)) continue;

			Duration OOCElapsed = Duration.between(Conversion.oocEpoch, TimeNow);

			// Nanoseconds are folded in as a fraction, so the dilation applies to sub-second time
			// too. Example: 3 real hours × 7/3 = 7 in-character hours, 7/24 of a day, which ends
			// as 7 h + 6 h = 1:00 PM on the epoch day.
			double ICTimeElapsedSeconds = (OOCElapsed.getSeconds() + ((double) OOCElapsed.getNano() / 1_000_000_000)) * Conversion.oocDilation;
			ICDaysElapsed += ICTimeElapsedSeconds / (Conversion.icHoursInDay * 60 * 60);

			// Moves the end point back to this epoch, so the next older entry only covers time up
			// to where this one starts.
			TimeNow = Conversion.oocEpoch;
		}

		TimeConversion Last = CONVERSIONS.get(CONVERSIONS.size() - 1);
		// Days are converted back at 24 hours each on the zone's wall clock, so a daylight-saving
		// change does not shift the hour, and fractional seconds are truncated; the start-hour
		// offset comes from the newest entry only.
		return LocalDateTime.ofInstant(IC_EPOCH, ZONE_ID).plus(Duration.ofSeconds((long) (ICDaysElapsed * 24 * 60 * 60)))
			.plus(Duration.ofSeconds((long) (Last.icFirstHour * 60 * 60))).atZone(ZONE_ID).toInstant();
	}
}
