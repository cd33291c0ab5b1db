package app.telemetry;

/**
 * The media data one load carried.
 */
public final class Listener {
}
