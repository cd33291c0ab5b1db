/*
 * Pairs a window index with a media period id; both are fixed at construction.
 */
package app.player.source;

import app.telemetry.MediaPeriodId;

public final class EventContext {
    public final int windowIndex;
    public final MediaPeriodId periodId;

    public EventContext(int windowIndex, MediaPeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
