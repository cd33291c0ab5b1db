/*
 * Receives a state object, untyped, each time a change is reported.
 */
package listeners;

public interface Listener {
    void onChanged(Object state);
}
