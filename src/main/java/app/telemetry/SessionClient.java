package app.telemetry;

import io.sentry.SentryOptions;

// The client whose options log the session callbacks' notices.
public final class SessionClient {
    public final SentryOptions options;

    public SessionClient(SentryOptions options) {
        this.options = options;
    }
}
