package app.work;

/** A running piece of work: spec is the id of the work spec it runs. */
public final class RequestHolder {
    public final String spec;

    public RequestHolder(String spec) {
        this.spec = spec;
    }
}
