package app.data;

/**
 * The emoji font data that a load read.
 */
public final class MetadataStore {
    public final byte[] font;

    public MetadataStore(byte[] font) {
        this.font = font;
    }
}
