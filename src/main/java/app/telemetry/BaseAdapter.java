/*
 * Combines child sources under keys: registerChild prepares each child with a lambda that captures
 * its key, so every timeline the child reports reaches forwardEvent with that key and the child.
 * Subclasses translate a child's indices, period ids and timestamps through the map methods, again
 * by key.
 */
package app.telemetry;

import android.os.Handler;

import common.PlaybackTimeline;
import transfer.TransferObserver;

/**
 * A source built on child sources: each child's timelines come back through forwardEvent.
 */
public abstract class BaseAdapter implements Host {
    public TransferObserver transferObserver;
    public Handler handler;

    public abstract int mapIndex(int index, Object key);

    public abstract MediaPeriodId mapOutput(Object key, MediaPeriodId periodId);

    public abstract long mapTimestamp(long timestamp, Object key);

    public abstract void forwardEvent(Object key, Host child, PlaybackTimeline timeline);

    public void registerChild(Object key, Host child) {
        child.prepareSource((source, timeline) -> forwardEvent(key, source, timeline));
    }
}
