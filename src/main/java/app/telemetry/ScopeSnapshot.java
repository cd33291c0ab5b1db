package app.telemetry;

/**
 * What one load was asked for.
 */
public final class ScopeSnapshot {
}
