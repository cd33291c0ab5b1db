package R;

/**
 * Told on the main thread whether the emoji font loaded.
 */
public interface InitCallback {
    void onInitialized();

    void onFailed();
}
