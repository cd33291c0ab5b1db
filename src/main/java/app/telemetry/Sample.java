/*
 * Declares no methods; implementing it only marks a type as one.
 */
package app.telemetry;

public interface Sample {
}
