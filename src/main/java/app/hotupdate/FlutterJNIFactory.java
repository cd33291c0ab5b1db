/*
 * Supplies the engine's FlutterJNI: z() builds a new AssetFlutterJNI on each call, each bound to
 * the AssetManager captured here.
 */
package app.hotupdate;

import android.content.res.AssetManager;

import io.flutter.embedding.engine.FlutterJNI;

public final class FlutterJNIFactory extends io.sentry.util.f_2 {
    public final AssetManager assetManager;

    public FlutterJNIFactory(AssetManager assetManager) {
        super(25);
        this.assetManager = assetManager;
    }

    @Override
    public FlutterJNI z() {
        return new AssetFlutterJNI(this.assetManager);
    }
}
