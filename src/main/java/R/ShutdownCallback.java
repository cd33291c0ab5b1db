/*
 * Wraps a LoadCallback so that the thread pool used for loading is shut down after the delegate
 * receives either result. TaskRunner kind 0 hands it to the font provider's listener.
 */
package R;

import app.data.MetadataStore;
import app.loading.LoadCallback;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownCallback extends LoadCallback {
    public final LoadCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownCallback(LoadCallback callback, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = callback;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailed(Throwable th) {
        ThreadPoolExecutor executorService = this.executor;
        try {
            this.delegate.onFailed(th);
        } finally {
            // finally shuts the executor down even when the delegate throws, and the exception
            // still propagates.
            executorService.shutdown();
        }
    }

    @Override
    public final void onLoaded(MetadataStore metadata) {
        ThreadPoolExecutor executorService = this.executor;
        try {
            this.delegate.onLoaded(metadata);
        } finally {
            executorService.shutdown();
        }
    }
}
