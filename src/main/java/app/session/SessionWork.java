package app.session;

/** A piece of work a controller asked the session to apply. */
public interface SessionWork extends Runnable {
}
