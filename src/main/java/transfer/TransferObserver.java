/*
 * Callback taking a Host and the PlaybackTimeline it reports as changed.
 */
package transfer;

import app.telemetry.Host;
import common.PlaybackTimeline;

public interface TransferObserver {
    void onTimelineChanged(Host source, PlaybackTimeline timeline);
}
