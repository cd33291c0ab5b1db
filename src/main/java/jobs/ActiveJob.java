package jobs;

/** The state of a job holder whose job has not ended. */
public final class ActiveJob {
}
