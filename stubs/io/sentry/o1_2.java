// Stand-in for the Sentry SDK's span-finish callback.
package io.sentry;

public interface o1_2 {
    void c(m1_2 span);
}
