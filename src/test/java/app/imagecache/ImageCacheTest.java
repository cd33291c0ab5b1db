/*
 * Checks the image-cache stream wrappers, the lazy disk-cache provider, and CallbackFunction,
 * BaseCollection and CollectionHelper.toList. ContentLengthInputStream and MarkLimitInputStream
 * are driven with small in-memory streams. The disk-cache test covers the default directory and
 * size, reuse of the built cache, the fallback when the cache directory is a plain file, and when
 * supplier and factory results are kept.
 */
package app.imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.ContextWrapper;
import app.functions.Action;
import app.sources.ItemSource;
import app.util.CallbackFunction;
import app.util.CollectionHelper;
import app.util.ResultIterable;
import diskcache.AppContextHolder;
import diskcache.LruDiskCache;
import factory.CacheFactory;
import holders.ContextHolder;
import io.sentry.hints.j_2;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import v4.BaseCollection;
import v4.EmptyList;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    @Test
    public void contentLength() throws IOException {
        // With an expected length of 0 and no data, read reports end of stream rather than an
        // error.
        assertEquals(-1, new ContentLengthInputStream(new ByteArrayInputStream(new byte[0]), 0).read());
        var cut = new ContentLengthInputStream(new ByteArrayInputStream(new byte[3]), 5);
        cut.read(new byte[8]);
        // Three of five expected bytes were read, so available reports the 2 still owed; the next
        // read throws with both counts in its message.
        assertEquals(2, cut.available());
        assertEquals("Failed to read all expected data, expected: 5, but read: 3",
                assertThrows(IOException.class, cut::read).getMessage());
    }

    @Test
    public void markLimit() throws IOException {
        var in = new MarkLimitInputStream(new BufferedStream(new ByteArrayInputStream(new byte[3])));
        in.mark(2);
        // After mark(2), skipping 3 moves only 2; reads then report end of stream until reset,
        // which allows all 3 bytes to be read again.
        assertEquals(2, in.skip(3));
        assertEquals(-1, in.read());
        assertEquals(0, in.skip(1));
        in.reset();
        assertEquals(3, in.read(new byte[8]));
    }

    @Test
    public void diskCache() throws IOException {
        var app = RuntimeEnvironment.getApplication();
        var disk = new LazyDiskCacheProvider(new ContextHolder(new AppContextHolder(app)));
        var cache = (LruDiskCache) disk.getDiskCache();
        assertEquals(new File(app.getCacheDir(), "image_manager_disk_cache"), cache.directory);
        // 250 << 20 is 262,144,000 bytes, 250 MiB.
        assertEquals(250L << 20, cache.maxSize);
        // A second call returns the same cache rather than building another.
        assertSame(cache, disk.getDiskCache());
        var file = new File(cache.directory, "f");
        file.createNewFile();
        // A cache "directory" that is really a file makes the provider fall back to a different
        // DiskCache class.
        var noDir = new AppContextHolder(new ContextWrapper(app) {
            public File getCacheDir() { return file; }
        });
        assertEquals(j_2.class, new LazyDiskCacheProvider(new ContextHolder(noDir)).getDiskCache().getClass());
        int[] calls = {0};
        var once = new LazyDiskCacheProvider((ValueSupplier) () -> ++calls[0]);
        // The supplier runs once; the second get returns the kept 1 without calling it again.
        once.get();
        assertEquals(1, once.get());
        // The factory returns null for its first two calls (calls reaches 2 and 3), then 4... no:
        // calls is already 1, so it gives null at 2 and returns 3 on the third call; null results
        // are not kept, so each call retries.
        var lazy = new LazyDiskCacheProvider((CacheFactory) c -> ++calls[0] > 2 ? calls[0] : null);
        lazy.getApplicationCache(null);
        lazy.getApplicationCache(null);
        assertEquals(3, lazy.getApplicationCache(null));
    }

    @Test
    public void callbacks() {
        // The CallbackFunction returns the action's result, 1, and ignores the argument.
        assertEquals(1, new CallbackFunction(0, (Action) () -> 1).invoke("it"));
        var items = new ArrayList<Object>(List.of("a"));
        var self = new BaseCollection() {
            public Iterator iterator() { return items.iterator(); }
            public int size() { return items.size(); }
        };
        // The collection holds itself, and toString prints it as "(this Collection)" instead of
        // recursing.
        items.add(self);
        assertEquals("[a, (this Collection)]", self.toString());
    }

    @Test
    public void toLists() {
        // An empty iterator yields the shared EmptyList instance, one element gives a list equal
        // to List.of(7), and three elements give an ArrayList in source order.
        assertSame(EmptyList.INSTANCE, CollectionHelper.toList(List.of()::iterator));
        assertEquals(List.of(7), CollectionHelper.toList(List.of(7)::iterator));
        var items = new ResultIterable(new ItemSource() {
            public int count() { return 3; }
            public Object item(int i) { return i; }
        });
        assertEquals(ArrayList.class, CollectionHelper.toList(items::iterator).getClass());
        assertEquals(List.of(0, 1, 2), CollectionHelper.toList(items::iterator));
    }
}
