package app.audio;

import android.media.AudioTrack;
import android.os.Handler;

import R.TaskRunner;
import app.audio.events.ReleaseListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AudioSink {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    /** Shared by pending releases; the last one to finish shuts it down and clears it. */
    public static ExecutorService releaseExecutor;

    /**
     * Releases the track off the calling thread, then tells the listener on the handler's thread.
     */
    public static void releaseTrack(AudioTrack track, Handler handler, ReleaseListener listener) {
        synchronized (releaseLock) {
            if (releaseExecutor == null) {
                releaseExecutor = Executors.newSingleThreadExecutor();
            }
            pendingReleaseCount++;
            releaseExecutor.execute(new TaskRunner(track, handler, listener, 13));
        }
    }
}
