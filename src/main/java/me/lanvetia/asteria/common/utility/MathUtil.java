package me.lanvetia.asteria.common.utility;

public class MathUtil {
    /**
     * Pins value into min..max; a min above max gives min.
     */
    public static double Clamp(double value, double min, double max) {
        // A NaN value passes through both calls and comes back as NaN.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Pins value into min..max; a min above max gives min.
     */
    public static int Clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
