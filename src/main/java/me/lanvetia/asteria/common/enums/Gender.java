/*
 * Three gender constants: MALE, FEMALE and OTHER.
 */
package me.lanvetia.asteria.common.enums;

public enum Gender
{
    MALE, FEMALE, OTHER
}
