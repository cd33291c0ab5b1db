/*
 * Declares a media stream resource: preparation, track groups, track selection into sample slots
 * with reset flags, seeking, buffer discarding, re-evaluation and position queries, with positions
 * given in positionUs values.
 */
package app.telemetry;

import player.SeekParams;
import selection.Selection;

public interface MediaStream extends Resource {

    long readPosition(long positionUs, SeekParams seekPoints);

    void discardBuffer(Buffer rendererId, long positionUs);

    long getBufferedPosition();

    long selectTracks(Selection[] selections, boolean[] mayRetainStreamFlags,
                      Sample[] streams, boolean[] streamResetFlags, long positionUs);

    Metadata getTrackGroups();

    void prepare();

    long seekTo(long positionUs);

    void reevaluate(long positionUs);
}
