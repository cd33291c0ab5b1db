package player;

public interface StateUpdater {
    /** Gives the value that replaces the current one. */
    Object apply(Object current);
}
