package me.lanvetia.asteria.server.api;

/**
 * Moves back and forth through a player's teleport history; each returns false when there is
 * nowhere to go.
 */
public interface ITeleporter {
    /**
     * Stepping back and then forward revisits the same places in reverse order.
     */
    boolean gotoLastLocation();
    boolean gotoNextLocation();
}
