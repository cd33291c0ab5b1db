/*
 * Declares no fields or methods, so instances carry no state.
 */
package app.telemetry;

public final class Buffer {
}
