/*
 * Returns the first argument that is not null. When every argument is null or no argument is
 * given, expect throws NullPointerException and accept returns null.
 */
package me.lanvetia.asteria.common.utility;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NullUtil {
    @SafeVarargs
    @NotNull
    public static<T> T expect(T ... params) {
        for (var param : params) if (param != null) return param;
        throw new NullPointerException();
    }

    @SafeVarargs
    @Nullable
    public static<T> T accept(T ... params) {
        for (var param : params) if (param != null) return param;
        return null;
    }
}
