/*
 * Does something with one connected session Controller passed to it.
 */
package session;

public interface ControllerAction {
    void handle(Controller controller);
}
