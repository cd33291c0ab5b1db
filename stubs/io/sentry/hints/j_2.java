// Stand-in for the image loader's no-op disk cache: the cache used when no cache directory can be made.
package io.sentry.hints;

import diskcache.DiskCache;

public final class j_2 implements DiskCache {
}
