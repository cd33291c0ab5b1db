package app.player.analytics;

import analytics.EventTime;
import androidx.lifecycle.J_2;
import app.player.core.AudioRenderer;
import app.player.source.SourceListener;
import app.support.PrimitiveBuffer;
import app.telemetry.MediaPeriodId;
import common.PlaybackTimeline;
import player.Subscriber;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends the player's events, each with the time and period it belongs to, to its subscribers.
 */
public final class EventDispatcher implements SourceListener {
    public static final int EVENT_LOAD_COMPLETED = 1001;
    public static final int EVENT_LOAD_ERROR = 1003;

    public final AudioRenderer player;
    public final PrimitiveBuffer buffer = new PrimitiveBuffer();
    public final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public EventDispatcher(AudioRenderer player) {
        this.player = player;
    }

    @Override
    public void onLoaded(int windowIndex, MediaPeriodId periodId, J_2 loadInfo) {
        notifyListeners(new EventTime(player.getTimeline(), windowIndex, periodId), EVENT_LOAD_COMPLETED, loadInfo);
    }

    @Override
    public void onError(int windowIndex, MediaPeriodId periodId, Exception error) {
        notifyListeners(new EventTime(player.getTimeline(), windowIndex, periodId), EVENT_LOAD_ERROR, error);
    }

    public EventTime generateCurrentEventTime() {
        PlaybackTimeline timeline = player.getTimeline();
        return new EventTime(timeline, timeline.current, buffer.current);
    }

    /**
     * Places the period in the queue's last refreshed timeline, else the player's; its window is
     * its period's index there (one period per window), -1 when absent.
     */
    public EventTime generatePeriodEventTime(MediaPeriodId periodId) {
        PlaybackTimeline timeline = buffer.timeline != null ? buffer.timeline : player.getTimeline();
        return new EventTime(timeline, periodId == null ? -1 : timeline.periodUids.indexOf(periodId.periodUid), periodId);
    }

    public void notifyListeners(EventTime eventTime, int event, Object data) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(eventTime, event, data);
        }
    }

    /**
     * Sends an event at the current event time.
     */
    public void sendEvent(int event, Object data) {
        notifyListeners(generateCurrentEventTime(), event, data);
    }
}
