package me.lanvetia.asteria.server.api;

/**
 * Once overrideDay() is called, a level whose time stood still at 0 reaches 1 on its next tick.
 */
public interface ICustomServerLevel {
    /**
     * Makes the level tick its day time even when it would not by itself.
     */
    void overrideDay();
}
