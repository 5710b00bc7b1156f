/*
 * Six precipitation intensity levels, in order from None to Extreme.
 */
package me.lanvetia.asteria.common.enums;

public enum PrecipitationAmount
{
    None, Light, Moderate, Heavy, Very_Heavy, Extreme
}
