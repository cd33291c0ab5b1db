/*
 * Download progress hook that is called with a byte count. Each call checks free space in the data
 * directory, then forwards the count as a 'downloading' event for one task, at most once per 100
 * ms as tracked in the shared ProgressState.
 */
package app.hotupdate;

import app.util.CallbackFunction;

import kotlin.jvm.functions.Function1;

import runtime.ProgressState;

import kotlin.Unit;

/**
 * Progress hook that receives a Long byte count and returns Unit.INSTANCE.
 */
public final class DownloadProgressCallback implements Function1 {
    public final CallbackFunction eventSink;
    public final ProgressState progressState;
    public final String taskId;

    public DownloadProgressCallback(ProgressState progressState, CallbackFunction callbackFunction, String taskId) {
        this.progressState = progressState;
        this.eventSink = callbackFunction;
        this.taskId = taskId;
    }

    @Override
    public Object invoke(Object obj) {
        long bytes = (Long) obj;
        // Below 8 MiB (8388608 bytes) of usable space the download is failed with no_space before
        // any progress is reported.
        if (HotUpdateManager.getDataDirectory().getUsableSpace() < 8388608L) {
            HotUpdateManager.fail("no_space", "Insufficient storage");
            throw null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        ProgressState progressState = this.progressState;
        // Throttle progress events to one per 100 ms
        if (currentTimeMillis - progressState.lastUpdate >= 100L) {
            HotUpdateManager.reportProgress(
                    this.eventSink, this.taskId, "downloading", bytes, 16);
            // The timestamp advances only when an event is sent, so a call 40 ms after the last
            // event is dropped and a later one at 100 ms goes through.
            progressState.lastUpdate = currentTimeMillis;
        }
        return Unit.INSTANCE;
    }
}
