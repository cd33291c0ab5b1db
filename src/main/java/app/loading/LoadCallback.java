package app.loading;

import app.data.MetadataStore;

/**
 * Told the outcome of a font load: the metadata read, or why it failed.
 */
public abstract class LoadCallback {
    public abstract void onLoaded(MetadataStore store);

    public abstract void onFailed(Throwable th);
}
