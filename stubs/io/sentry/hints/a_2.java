// Stand-in for the Sentry SDK's abnormal-exit hint: d() names the mechanism.
package io.sentry.hints;

public interface a_2 {
    String d();
}
