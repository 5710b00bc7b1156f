/*
 * Converts a Duration to game ticks at 50 ms per tick, truncating, so 1.5 s gives 30 and 120 ms
 * gives 2.
 */
package me.lanvetia.asteria.common.utility;

import java.time.Duration;

public class TimeUtil {
    public static int toTicks(Duration duration) {
        return (int) (duration.toMillis() / 50);
    }
}
