// Stand-in for the Sentry SDK's transaction-finish listener.
package io.sentry;

public interface r1_2 {
    void a(l1_2 tracer);
}
