/*
 * Holds a single PlayerImpl, final and set once at construction.
 */
package player;

public final class PlayerHolder {
    public final PlayerImpl playerImpl;

    public PlayerHolder(PlayerImpl playerImpl) {
        this.playerImpl = playerImpl;
    }
}
