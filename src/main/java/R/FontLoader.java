/*
 * Reads the provider's content URI fully into bytes on the executor held in executor, then reports
 * the result to the LoadCallback. onState reads executor under lock and submits the work there.
 * Both the open and the read are inside the try, so every failure goes to onFailed.
 */
package R;

import android.content.Context;
import android.net.Uri;

import app.data.MetadataStore;
import app.loading.LoadCallback;

import java.io.InputStream;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Reads the emoji font from a provider's authority, on the executor that the load hands it.
 */
public final class FontLoader implements StateListener {
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;
    private final Context context;
    private final Uri uri;

    public FontLoader(Context context, String authority) {
        this.context = context;
        // The authority is only the host part; the provider chooses which file this bare content
        // URI serves.
        this.uri = Uri.parse("content://" + authority);
    }

    @Override
    public void onState(LoadCallback callback) {
        ThreadPoolExecutor target;
        synchronized (lock) {
            target = executor;
        }
        target.execute(() -> {
            byte[] font;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                font = in.readAllBytes();
            } catch (Throwable th) {
                // The return means a failed load reports onFailed only, never onLoaded as well.
                callback.onFailed(th);
                return;
            }
            callback.onLoaded(new MetadataStore(font));
        });
    }
}
