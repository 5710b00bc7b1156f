package me.lanvetia.asteria.server.command.builder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotations read by CommandBuilder. The nested String shadows java.lang.String in this file.
 */
public class Annotation {
    /**
     * Marks a public static method as a command named after it in lower case.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface CommandMethod {}

    public interface String {
        /**
         * The string parameter takes the rest of the line instead of one word.
         */
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.PARAMETER)
        @interface Greedy {}
    }
}
