/*
 * Four time units, from Second up to Day, as enum constants.
 */
package me.lanvetia.asteria.common.enums;

public enum ResetTimes
{
    Second, Minute, Hour, Day
}
