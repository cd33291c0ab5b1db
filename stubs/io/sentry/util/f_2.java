// Stand-in for the engine-side factory of native bridges: z() makes a new FlutterJNI.
package io.sentry.util;

import io.flutter.embedding.engine.FlutterJNI;

public class f_2 {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    public FlutterJNI z() {
        return new FlutterJNI();
    }
}
