package app.telemetry;

import common.MediaEntry;
import common.PlaybackTimeline;
import transfer.TransferObserver;

/**
 * A source of media; once prepared it tells the observer of each new timeline.
 */
public interface Host {
    PlaybackTimeline getHeader();

    boolean isReady();

    MediaEntry getInfo();

    void updateEntry(MediaEntry entry);

    void prepareSource(TransferObserver observer);
}
