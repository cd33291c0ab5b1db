/*
 * Single-method callback through which a PlaybackEvent is handed over for handling.
 */
package telemetry;

import events.PlaybackEvent;

public interface PlayerCore {
    void handleEvent(PlaybackEvent event);
}
