/*
 * Parses an int in a given base, in base 10 or in hex, and returns null instead of throwing on
 * null, malformed or out-of-range text; TryParseHex("ff") gives 255.
 */
package me.lanvetia.asteria.common.utility;

import org.jetbrains.annotations.Nullable;

public class NumberUtil {
    @Nullable public static Integer TryParse(String number, int base) {
        try { return Integer.parseInt(number, base); } catch (Exception ex) { return null; }
    }
    @Nullable public static Integer TryParseHex(String number) {
        return TryParse(number, 16);
    }
    @Nullable public static Integer TryParse(String number) {
        return TryParse(number, 10);
    }
}
