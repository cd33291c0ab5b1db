/*
 * Declares no fields or methods, so instances carry no state.
 */
package player;

public final class Counters {
}
