// Stand-in for the Sentry NDK's scope observer: holds the options (b).
package io.sentry.android.ndk;

import io.sentry.SentryOptions;

public final class d_2 {
    public final SentryOptions b;

    public d_2(SentryOptions options) {
        this.b = options;
    }
}
