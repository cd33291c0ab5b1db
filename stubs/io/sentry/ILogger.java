// Stand-in for the Sentry SDK's logger: receives a level, a format and its arguments.
package io.sentry;

public interface ILogger {
    void e(SentryLevel level, String message, Object... args);
}
