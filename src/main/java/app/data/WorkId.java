package app.data;

/** Names one piece of scheduled work. */
public final class WorkId {
    public final String id;

    public WorkId(String id) {
        this.id = id;
    }
}
