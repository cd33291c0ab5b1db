// Stand-in for the Sentry Android SDK's internal entry: updates the scope's session for a captured event.
package io.sentry.android.core;

import io.sentry.IScope;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.Session;

import java.util.concurrent.atomic.AtomicReference;

public final class InternalSentrySdk {
    private InternalSentrySdk() {
    }

    /** Updates the session with the state and error flag and keeps it in the reference. */
    public static void e(Session.State state, boolean errored, IScope scope, AtomicReference reference,
                         SentryOptions options, Session session) {
        if (session == null) {
            options.getLogger().e(SentryLevel.INFO, "Session is null on updateSession");
            return;
        }
        session.c(state, null, errored, null);
        reference.set(session);
    }
}
