package app.jobs;

/** The player command under which a controller's work is launched. */
public interface JobLauncher {
}
