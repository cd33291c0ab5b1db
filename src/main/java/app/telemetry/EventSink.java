/*
 * Receives load events by window index and period id. The started, completed, canceled and error
 * callbacks take the load's request and its data; onError adds the IOException and a canceled
 * flag, and onDataChanged takes data alone.
 */
package app.telemetry;

import java.io.IOException;

public interface EventSink {
    void onStarted(int windowIndex, MediaPeriodId periodId, ScopeSnapshot load, Listener data, int flags);

    void onCompleted(int windowIndex, MediaPeriodId periodId, ScopeSnapshot load, Listener data);

    void onCanceled(int windowIndex, MediaPeriodId periodId, ScopeSnapshot load, Listener data);

    void onError(int windowIndex, MediaPeriodId periodId, ScopeSnapshot load, Listener data, IOException error,
            boolean canceled);

    void onDataChanged(int windowIndex, MediaPeriodId periodId, Listener data);
}
