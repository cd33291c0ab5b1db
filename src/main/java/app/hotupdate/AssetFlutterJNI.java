/*
 * A FlutterJNI subclass that fixes the AssetManager the engine uses when it loads its Dart bundle,
 * preferring the manager given at construction over the caller's.
 */
package app.hotupdate;

import android.content.res.AssetManager;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.List;

public final class AssetFlutterJNI extends FlutterJNI {
    public final AssetManager assetManager;

    public AssetFlutterJNI(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public void runBundleAndSnapshotFromLibrary(String bundlePath, String entrypoint, String libraryPath, AssetManager assetManager, List<String> args, long engineId) {
        // When no manager was given at construction, the caller's argument is forwarded unchanged.
        AssetManager ownAssetManager = this.assetManager;
        super.runBundleAndSnapshotFromLibrary(bundlePath, entrypoint, libraryPath,
                ownAssetManager == null ? assetManager : ownAssetManager, args, engineId);
    }
}
