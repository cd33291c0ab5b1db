/*
 * Holds the bundles.BundleInfo it was built with; the field is final.
 */
package cache;

import bundles.BundleInfo;

public final class DiskLruCacheFactory {
    public final BundleInfo bundleInfo;

    public DiskLruCacheFactory(BundleInfo bundleInfo) {
        this.bundleInfo = bundleInfo;
    }
}
