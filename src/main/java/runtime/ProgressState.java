package runtime;

public final class ProgressState {
    /** When the last progress event was sent, in epoch ms; 0 sends the first at once. */
    public long lastUpdate;
}
