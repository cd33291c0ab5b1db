// Stand-in for the Sentry SDK's options: holds the logger the callbacks write to.
package io.sentry;

public final class SentryOptions {
    private final ILogger logger;

    public SentryOptions(ILogger logger) {
        this.logger = logger;
    }

    public ILogger getLogger() {
        return logger;
    }
}
