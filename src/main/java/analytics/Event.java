/*
 * Holds an event's kind as an int, fixed at construction.
 */
package analytics;

public final class Event {
    public final int kind;

    public Event(int kind) {
        this.kind = kind;
    }
}
