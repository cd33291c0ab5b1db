/*
 * Forwards either a completion or a cancellation notification to an EventSink, chosen by kind,
 * passing the record's index and period plus the stored snapshot and listener.
 */
package app.telemetry;

import util.EventAction;

public final class ModeDispatchAction implements EventAction {
    public final int kind;
    public final EventRecord context;
    public final ScopeSnapshot session;
    public final Listener options;

    public ModeDispatchAction(EventRecord context, ScopeSnapshot session, Listener options, int kind) {
        this.kind = kind;
        this.context = context;
        this.session = session;
        this.options = options;
    }

    @Override
    public final void accept(Object obj) {
        // kind 0 sends onCompleted; every other value, including negative ones, sends onCanceled.
        switch (this.kind) {
            case 0:
                EventSink listener = (EventSink) obj;
                listener.onCompleted(this.context.index, (MediaPeriodId) this.context.period, this.session, this.options);
                return;
            default:
                EventSink listener2 = (EventSink) obj;
                listener2.onCanceled(this.context.index, (MediaPeriodId) this.context.period, this.session, this.options);
                return;
        }
    }
}
