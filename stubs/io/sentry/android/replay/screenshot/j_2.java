// Stand-in for the Sentry replay's screenshot recorder: holds the mask drawable (d).
package io.sentry.android.replay.screenshot;

import io.sentry.android.replay.util.c_2;

public final class j_2 {
    public final c_2 d = new c_2();
}
