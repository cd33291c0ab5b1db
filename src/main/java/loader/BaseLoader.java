/*
 * findAppBundlePath returns the assets directory of an ApplicationInfo built the same way for
 * every loader, so the result is always flutter_assets.
 */
package loader;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;

/** Finds the Dart bundle that the engine runs through flutterJni. */
public class BaseLoader {
    public final FlutterJNI flutterJni;
    public final ExecutorService executor;
    /**
     * Built with each loader from the constant name and never replaced, since the field is final.
     */
    public final ApplicationInfo applicationInfo = new ApplicationInfo("flutter_assets");

    public BaseLoader(FlutterJNI flutterJni, ExecutorService executor) {
        this.flutterJni = flutterJni;
        this.executor = executor;
    }

    /**
     * Returns a relative directory name rather than an absolute path.
     */
    public String findAppBundlePath() {
        return applicationInfo.assetsDir;
    }

    public static final class ApplicationInfo {
        public final String assetsDir;

        public ApplicationInfo(String assetsDir) {
            this.assetsDir = assetsDir;
        }
    }
}
