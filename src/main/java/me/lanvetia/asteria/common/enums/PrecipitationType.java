/*
 * Precipitation kinds, Rain or Snow, plus None and UNKNOWN.
 */
package me.lanvetia.asteria.common.enums;

public enum PrecipitationType
{
    None, Rain, Snow, UNKNOWN
}
