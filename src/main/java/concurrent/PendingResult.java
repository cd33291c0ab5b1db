/*
 * A ListenableResult that adds no members of its own to it.
 */
package concurrent;

public interface PendingResult extends ListenableResult {
}
