package app.support;

import app.player.core.AudioRenderer;
import app.player.timeline.Period;
import app.telemetry.MediaPeriodId;
import collect.FrozenList;
import common.PlaybackTimeline;

/**
 * The queue of media periods the player has been given, and which of them plays.
 */
public final class PrimitiveBuffer {
    public FrozenList items = FrozenList.builder().build();
    public MediaPeriodId first;
    public MediaPeriodId selected;
    public MediaPeriodId current;
    /** Scratch period that locate fills with the player's playing period. */
    public final Period period = new Period();
    /** The timeline of the last refresh. */
    public PlaybackTimeline timeline;

    /**
     * The queued period the player is playing; with an empty queue, first when it is that period;
     * otherwise null.
     */
    public static MediaPeriodId locate(AudioRenderer player, FrozenList items, MediaPeriodId first, Period period) {
        PlaybackTimeline timeline = player.getTimeline();
        period.uid = timeline.current < 0 ? null : timeline.periodUids.get(timeline.current);
        for (Object item : items) {
            if (((MediaPeriodId) item).periodUid.equals(period.uid)) {
                return (MediaPeriodId) item;
            }
        }
        return items.isEmpty() && first != null && first.periodUid.equals(period.uid) ? first : null;
    }

    public void refresh(PlaybackTimeline timeline) {
        this.timeline = timeline;
    }
}
