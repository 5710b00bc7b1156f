package me.lanvetia.asteria.server.proximity;

/**
 * How a listener hears: the quietest volume it still hears, and whether it hears its own words.
 */
public record ProximityListenerOptions(double hearingThreshold_dB, boolean hearsSelf) {}
