/*
 * Holds a single path string, final and set once at construction.
 */
package bundle;

public final class BundleInfo {
    public final String path;

    public BundleInfo(String path) {
        this.path = path;
    }
}
