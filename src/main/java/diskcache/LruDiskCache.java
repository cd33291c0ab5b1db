/*
 * A DiskCache whose write locker, directory, size limit and key generator are plain mutable
 * fields.
 */
package diskcache;

import common.WriteLocker;
import io.sentry.internal.debugmeta.b_2;

import java.io.File;

public final class LruDiskCache implements DiskCache {
    public WriteLocker writeLocker;
    public File directory;
    public long maxSize;
    public b_2 keyGenerator;
}
