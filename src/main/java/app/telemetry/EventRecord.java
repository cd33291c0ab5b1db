/*
 * Pairs an int index with a media period id, both fixed once built.
 */
package app.telemetry;

public final class EventRecord {
    public final int index;
    public final MediaPeriodId period;

    public EventRecord(int index, MediaPeriodId period) {
        this.index = index;
        this.period = period;
    }
}
