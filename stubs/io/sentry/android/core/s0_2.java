// Stand-in for an obfuscated Sentry runnable: kind 14 (the only one made) tells a ReleaseListener.
package io.sentry.android.core;

import app.audio.events.ReleaseListener;

public final class s0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public s0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((ReleaseListener) target).onReleased();
    }
}
