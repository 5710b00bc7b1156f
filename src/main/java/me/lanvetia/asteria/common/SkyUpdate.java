/*
 * Immutable sky and precipitation parameters; the name suffixes give units such as millimetres per
 * hour, percent and blocks.
 */
package me.lanvetia.asteria.common;

import me.lanvetia.asteria.common.enums.PrecipitationType;

public record SkyUpdate(
	PrecipitationType precipitationType,
	double precipitation_MMpH,
	boolean isThundering,
	double fuzziness_percent,
	double sparsity_percent,
	double heightRange_blocks,
	double heightOffset_blocks,
	double samplingScale,
	double width,
	double height,
	double travelSpeed_blocks
) {}
