// Stand-in for the Sentry SDK's log levels used here.
package io.sentry;

public enum SentryLevel {
    DEBUG, INFO
}
