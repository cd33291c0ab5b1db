/*
 * Callback applying one action to a listener passed as a plain Object.
 */
package util;

public interface EventAction {
    void accept(Object listener);
}
