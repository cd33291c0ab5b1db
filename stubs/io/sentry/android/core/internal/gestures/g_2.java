// Stand-in for the Sentry Android SDK's gesture tracker: holds the options (c).
package io.sentry.android.core.internal.gestures;

import io.sentry.SentryOptions;

public final class g_2 {
    public final SentryOptions c;

    public g_2(SentryOptions options) {
        this.c = options;
    }
}
