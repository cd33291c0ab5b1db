/*
 * Holds one PlayerImpl, fixed at construction.
 */
package app.player.core;

import player.PlayerImpl;

public final class PlayerEventRelay {
    public final PlayerImpl player;

    public PlayerEventRelay(PlayerImpl player) {
        this.player = player;
    }
}
