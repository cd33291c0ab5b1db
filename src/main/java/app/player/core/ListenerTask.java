/*
 * Holds one target object, fixed at construction.
 */
package app.player.core;

public final class ListenerTask {
    public final Object target;

    public ListenerTask(Object target) {
        this.target = target;
    }
}
