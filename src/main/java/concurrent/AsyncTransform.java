/*
 * Turns an input into a PendingResult whose completion listeners can be added.
 */
package concurrent;

public interface AsyncTransform {
    PendingResult apply(Object input);
}
