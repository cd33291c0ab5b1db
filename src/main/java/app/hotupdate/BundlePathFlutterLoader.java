/*
 * A BaseLoader that points the Flutter engine at a downloaded bundle's path when one is known,
 * built with an AssetFlutterJNI and the given executor.
 */
package app.hotupdate;

import java.util.concurrent.ExecutorService;

import bundle.BundleInfo;

import loader.BaseLoader;

public final class BundlePathFlutterLoader extends BaseLoader {
    public final BundleInfo appBundle;

    public BundlePathFlutterLoader(ExecutorService executorService, BundleInfo bundleInfo, AssetFlutterJNI flutterJni) {
        super(flutterJni, executorService);
        this.appBundle = bundleInfo;
    }

    @Override
    public String findAppBundlePath() {
        BundleInfo appBundle = this.appBundle;
        // A missing bundle or a bundle without a path both fall back to the application's default
        // assets directory.
        if (appBundle != null) {
            String path = appBundle.path;
            if (path != null) {
                return path;
            }
        }
        return applicationInfo.assetsDir;
    }
}
