// Stand-in for the Flutter engine's native bridge: keeps what it was last asked to run.
package io.flutter.embedding.engine;

import android.content.res.AssetManager;

import java.util.List;

public class FlutterJNI {
    public String bundlePath;
    public String entrypoint;
    public String libraryPath;
    public AssetManager runAssets;
    public List<String> args;
    public long engineId;

    public void runBundleAndSnapshotFromLibrary(String bundlePath, String entrypoint, String libraryPath, AssetManager assetManager, List<String> args, long engineId) {
        this.bundlePath = bundlePath;
        this.entrypoint = entrypoint;
        this.libraryPath = libraryPath;
        this.runAssets = assetManager;
        this.args = args;
        this.engineId = engineId;
    }
}
