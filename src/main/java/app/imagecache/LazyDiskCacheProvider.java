/*
 * Lazily builds one value per instance and caches it, using double-checked locking on the volatile
 * diskCache field. Three accessors share that field but cast cacheFactory differently:
 * getDiskCache to ContextHolder, get to ValueSupplier, getApplicationCache to CacheFactory. A
 * mismatched accessor fails its cast, and whichever accessor runs first decides the cached value.
 */
package app.imagecache;

import android.content.Context;

import common.WriteLocker;
import diskcache.AppContextHolder;
import diskcache.DiskCache;
import diskcache.LruDiskCache;
import factory.CacheFactory;
import holders.ContextHolder;

import java.io.File;

/**
 * 延迟创建并缓存磁盘缓存或其他提供的值
 */
public final class LazyDiskCacheProvider implements ValueSupplier {
    /**
     * Volatile so the unsynchronized first check sees a fully built object published by another
     * thread.
     */
    public volatile Object diskCache;
    public final Object cacheFactory;

    public LazyDiskCacheProvider(Object application) {
        this.cacheFactory = application;
    }

    public DiskCache getDiskCache() {
        if (diskCache == null) {
            synchronized (this) {
                if (diskCache == null) {
                    File cacheDir = ((AppContextHolder) ((ContextHolder) cacheFactory).holder).context.getCacheDir();
                    LruDiskCache cache = null;
                    File result = (cacheDir == null) ? null : new File(cacheDir, "image_manager_disk_cache");
                    // The directory must exist or be created; otherwise cache stays null and the
                    // fallback below applies.
                    if (result != null && (result.isDirectory() || result.mkdirs())) {
                        cache = new LruDiskCache();
                        cache.writeLocker = new WriteLocker(1);
                        cache.directory = result;
                        // Capped at 262144000 bytes, which is 250 MiB.
                        cache.maxSize = 262144000L;
                        cache.keyGenerator = new io.sentry.internal.debugmeta.b_2(1);
                    }
                    diskCache = cache;
                }
                // Fall back to a no-op cache when the directory cannot be used
                if (diskCache == null) {
                    diskCache = new io.sentry.hints.j_2();
                }
            }
        }
        return (DiskCache) diskCache;
    }

    public LazyDiskCacheProvider(CacheFactory provider) {
        diskCache = null;
        this.cacheFactory = provider;
    }

    @Override
    public Object get() {
        if (diskCache == null) {
            synchronized (this) {
                if (diskCache == null) {
                    Object value = ((ValueSupplier) cacheFactory).get();
                    // Checked before it is stored, so later calls return it without calling the
                    // supplier again.
                    Preconditions.checkNotNull("Argument must not be null", value);
                    diskCache = value;
                }
            }
        }

        return diskCache;
    }

    public Object getApplicationCache(Context ctx) {
        if (diskCache == null) {
            synchronized (this) {
                if (diskCache == null) {
                    // The result of create is stored as is; a null result leaves the field empty,
                    // so the next call runs create again.
                    diskCache = ((CacheFactory) cacheFactory).create(ctx);
                }
            }
        }

        return diskCache;
    }
}
