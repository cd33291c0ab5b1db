/*
 * Wraps a single delegate Host behind a pass-through adapter. Index, key and timestamp mapping are
 * identity, and header, readiness, info and entry updates go straight to the delegate. Child
 * timeline events reduce to the abstract onTimelineChanged. prepareSource stores the observer,
 * creates a handler, then calls resetState, which registers the delegate under a null key.
 */
package app.telemetry;

import common.MediaEntry;
import common.PlaybackTimeline;
import transfer.TransferObserver;
import util.Helpers;

public abstract class ForwardingAdapter extends BaseAdapter {
    public final Host delegate;

    public ForwardingAdapter(Host delegate) {
        this.delegate = delegate;
    }

    public void resetState() {
        registerChild(null, delegate);
    }

    /**
     * Subclass hook; mapOutput ignores its key and routes here, and the default returns the id
     * unchanged.
     */
    public MediaPeriodId mapValue(MediaPeriodId periodId) {
        return periodId;
    }

    @Override
    public final int mapIndex(int id, Object key) {
        return id;
    }

    @Override
    public final MediaPeriodId mapOutput(
            Object key,
            MediaPeriodId periodId) {
        return mapValue(periodId);
    }

    @Override
    public final long mapTimestamp(long timestamp, Object key) {
        return timestamp;
    }

    @Override
    public final PlaybackTimeline getHeader() {
        return delegate.getHeader();
    }

    @Override
    public final boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public final MediaEntry getInfo() {
        return delegate.getInfo();
    }

    @Override
    public final void forwardEvent(final Object key, final Host child, final PlaybackTimeline timeline) {
        onTimelineChanged(timeline);
    }

    @Override
    public void updateEntry(MediaEntry entry) {
        delegate.updateEntry(entry);
    }

    public abstract void onTimelineChanged(PlaybackTimeline timeline);

    @Override
    public final void prepareSource(TransferObserver sink) {
        // The observer and handler are assigned before resetState registers the delegate.
        this.transferObserver = sink;
        handler = Helpers.createHandler(null);
        resetState();
    }
}
