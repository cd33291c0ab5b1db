package changes;

public final class EventList {
    /** What each listener is given. */
    public final Object state;

    public EventList(Object state) {
        this.state = state;
    }
}
