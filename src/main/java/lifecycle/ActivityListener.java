/*
 * Told as a Flutter plugin's activity binding attaches and detaches, including the detach and
 * reattach around configuration changes.
 */
package lifecycle;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public interface ActivityListener {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onDetachedFromActivity();
}
