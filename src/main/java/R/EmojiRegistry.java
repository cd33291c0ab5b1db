package R;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.fontrequest.FontRequestConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Loads the emoji font and tells the registered InitCallbacks the outcome on the main thread.
 */
public final class EmojiRegistry {
    public final ProcessorConfig processorConfig;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * 0 while loading, 1 loaded, 2 failed.
     */
    public volatile int loadState;
    public final List<InitCallback> initCallbacks = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keeps what the load gives: the font's metadata and the processor state built from it.
     */
    public final ResultHolder holder = new ResultHolder(this);

    public EmojiRegistry(ProcessorConfig processorConfig) {
        this.processorConfig = processorConfig;
    }

    /**
     * Starts the load on a thread "EmojiRegistry" of its own, which ends once the load reports.
     */
    public void load(FontRequestConfig request) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(), task -> new Thread(task, "EmojiRegistry"));
        executor.execute(new TaskRunner(request, new ResultDispatcher(holder), executor, 0));
    }

    /**
     * Keeps the callback until the load reports, or tells it the outcome at once if it has.
     */
    public void register(InitCallback callback) {
        int state;
        lock.writeLock().lock();
        try {
            state = loadState;
            if (state == 0) {
                initCallbacks.add(callback);
            }
        } finally {
            lock.writeLock().unlock();
        }
        if (state != 0) {
            mainHandler.post(new NotificationTask(List.of(callback), state, null));
        }
    }

    public void onLoadFailed(Throwable th) {
        Log.w("EmojiRegistry", "Emoji font load failed", th);
        List<InitCallback> callbacks;
        lock.writeLock().lock();
        try {
            loadState = 2;
            callbacks = new ArrayList<>(initCallbacks);
            initCallbacks.clear();
        } finally {
            lock.writeLock().unlock();
        }
        mainHandler.post(new NotificationTask(callbacks, 2, th));
    }
}
