package app.session;

import java.util.concurrent.Executor;

/** Where a session's work runs (the session's player thread). */
public interface SessionScope extends Executor {
}
