/*
 * Forwards a start notification to an EventSink, passing the stored record's index and period with
 * the snapshot, listener and flags fixed at construction.
 */
package app.telemetry;

import util.EventAction;

public final class DispatchAction implements EventAction {
    public final EventRecord context;
    public final ScopeSnapshot session;
    public final Listener options;
    public final int flags;

    public DispatchAction(EventRecord context, ScopeSnapshot session, Listener options, int flags) {
        this.context = context;
        this.session = session;
        this.options = options;
        this.flags = flags;
    }

    @Override
    public void accept(Object obj) {
        EventSink listener = (EventSink) obj;
        // The record's period is cast to MediaPeriodId on each call, not at construction.
        listener.onStarted(this.context.index, (MediaPeriodId) this.context.period, this.session, this.options, this.flags);
    }
}
