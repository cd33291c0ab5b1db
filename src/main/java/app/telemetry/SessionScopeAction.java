/*
 * Serves two unrelated callbacks through four untyped fields whose types depend on the
 * constructor. The first constructor suits accept(Object), which reports an IOException to an
 * EventSink. The second suits accept(Session), which passes the stored values and the session to
 * InternalSentrySdk.e. Calling the method that does not match the constructor used fails with a
 * ClassCastException.
 */
package app.telemetry;

import io.sentry.IScope;
import io.sentry.Scope;
import io.sentry.SentryOptions;
import io.sentry.Session;
import io.sentry.android.core.InternalSentrySdk;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import util.EventAction;

public final class SessionScopeAction implements EventAction, Scope.IWithSession {
    public final Object state;
    public final Object scope;
    public final Object result;
    public final Object error;
    public final boolean flag;

    public SessionScopeAction(EventRecord context, ScopeSnapshot session, Listener options, IOException error, boolean flags) {
        this.state = context;
        this.scope = session;
        this.result = options;
        this.error = error;
        this.flag = flags;
    }

    /**
     * Here error holds the SentryOptions and result the AtomicReference. accept(Session) passes
     * them to e with scope before result and error.
     */
    public SessionScopeAction(Session.State state, boolean flag, AtomicReference result, SentryOptions error, IScope scope) {
        this.state = state;
        this.flag = flag;
        this.scope = scope;
        this.result = result;
        this.error = error;
    }

    @Override
    public final void accept(Object obj) {
        EventSink listener = (EventSink) obj;
        listener.onError(((EventRecord) this.state).index, (MediaPeriodId) ((EventRecord) this.state).period, (ScopeSnapshot) this.scope,
                (Listener) this.result, (IOException) this.error, this.flag);
    }

    @Override
    public void accept(Session session) {
        InternalSentrySdk.e(
            (Session.State) this.state, this.flag, (IScope) this.scope, (AtomicReference) this.result, (SentryOptions) this.error, session);
    }
}
