/*
 * LoadCallback that reports the metadata load to a ResultHolder's owner registry. Failure is
 * forwarded directly. On success it stores the metadata and a state object built with the owner's
 * processorConfig in the holder. Then, under the registry's write lock, it marks loading done and
 * drains the pending callbacks, and it notifies them on the main thread through a
 * NotificationTask.
 */
package R;

import android.os.Handler;

import app.data.MetadataStore;
import app.loading.LoadCallback;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

public final class ResultDispatcher extends LoadCallback {
    public final ResultHolder holder;

    public ResultDispatcher(ResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFailed(Throwable th) {
        this.holder.owner.onLoadFailed(th);
    }

    @Override
    public final void onLoaded(MetadataStore metadataStore) {
        ResultHolder holder = this.holder;
        holder.result = metadataStore;
        MetadataStore metadata = holder.result;
        new io.sentry.util.f_2(20);
        ProcessorConfig config = holder.owner.processorConfig;
        android.support.v4.media.session.o_2 state = new android.support.v4.media.session.o_2();
        state.b = metadata;
        state.a_3 = config;
        holder.state = state;
        EmojiRegistry registry = holder.owner;
        registry.getClass();
        ArrayList arrayList = new ArrayList();
        // The write lock keeps other code that holds the registry's lock from adding a callback
        // between the copy and the clear, so each pending callback is moved exactly once.
        Lock writeLock = ((ReadWriteLock) registry.lock).writeLock();
        writeLock.lock();
        try {
            // Mark as loaded and take over the pending callbacks.
            registry.loadState = 1;
            arrayList.addAll(registry.initCallbacks);
            registry.initCallbacks.clear();
        } finally {
            ((ReadWriteLock) registry.lock).writeLock().unlock();
        }
        // Notification is posted outside the lock with the current loadState, so a value of 1
        // makes each drained callback get onInitialized on the handler's thread.
        Handler mainHandler = registry.mainHandler;
        int loadState = registry.loadState;
        mainHandler.post(new NotificationTask(arrayList, loadState, null));
    }
}
