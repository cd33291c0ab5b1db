package jobs;

public abstract class AbstractJobHolder {
    /** An ActiveJob while the held job may still run; what it ended with after that. */
    public volatile Object state = new ActiveJob();
}
