package diskcache;

/** What LazyDiskCacheProvider hands out: an LruDiskCache or the no-op cache. */
public interface DiskCache {
}
