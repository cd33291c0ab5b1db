package common;

import java.util.Arrays;
import java.util.List;

/**
 * The periods of the media by uid, and the index of the playing one (-1 for none).
 */
public final class PlaybackTimeline {
    public final int current;
    public final List<Object> periodUids;

    public PlaybackTimeline(int current, Object... periodUids) {
        this.current = current;
        this.periodUids = Arrays.asList(periodUids);
    }
}
