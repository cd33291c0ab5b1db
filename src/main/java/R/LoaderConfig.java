package R;

/**
 * A font provider found on the device, with the listener that loads from it.
 */
public final class LoaderConfig {
    public final StateListener listener;

    public LoaderConfig(StateListener listener) {
        this.listener = listener;
    }
}
