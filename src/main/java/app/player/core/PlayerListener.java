/*
 * Holds the EventDispatcher this listener works with, fixed at construction.
 */
package app.player.core;

import app.player.analytics.EventDispatcher;

public final class PlayerListener {
    public final EventDispatcher dispatcher;

    public PlayerListener(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
