/*
 * Packs an EnumSet into an int bitmask with one bit per ordinal, and unpacks it again. For
 * example, ordinals 0 and 2 encode to 5, and decode(5) returns those two constants. Only ordinals
 * 0 to 31 fit in one int.
 */
package me.lanvetia.asteria.common.utility;

import java.util.EnumSet;

public class EnumUtil {
    public static<E extends Enum<E>> int encode(EnumSet<E> set) {
        int encodedValue = 0;

        for (E val : set) encodedValue |= 1 << val.ordinal();

        return encodedValue;
    }

    public static<E extends Enum<E>> EnumSet<E> decode(int encodedValue, Class<E> enumKlazz) {
        var decodedSet = EnumSet.noneOf(enumKlazz);
        var enumConstants = enumKlazz.getEnumConstants();
        for (int i = 0; i < enumConstants.length; i++)
            if (((encodedValue >> i) & 1) == 1) decodedSet.add(enumConstants[i]);
        return decodedSet;
    }
}
