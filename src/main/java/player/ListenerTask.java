/*
 * Pairs an event time and counters with an int kind; all three are final and there is no
 * behaviour.
 */
package player;

import analytics.EventTime;

public final class ListenerTask {
    public final EventTime eventTime;
    public final Counters counters;
    public final int kind;

    public ListenerTask(EventTime eventTime, Counters counters, int kind) {
        this.eventTime = eventTime;
        this.counters = counters;
        this.kind = kind;
    }
}
