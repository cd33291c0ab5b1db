/*
 * Declares no fields or methods, so instances carry no state.
 */
package events;

public final class PlaybackEvent {
}
