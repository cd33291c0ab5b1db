package jobs;

/** Holds the state of one job. */
public class JobHolder extends AbstractJobHolder {
}
