/*
 * An event's timeline, window index and media period, all fixed at construction. EventDispatcher
 * builds these and gives -1 as the window when the period is absent.
 */
package analytics;

import app.telemetry.MediaPeriodId;
import common.PlaybackTimeline;

public final class EventTime {
    public final PlaybackTimeline timeline;
    public final int windowIndex;
    public final MediaPeriodId periodId;

    public EventTime(PlaybackTimeline timeline, int windowIndex, MediaPeriodId periodId) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
