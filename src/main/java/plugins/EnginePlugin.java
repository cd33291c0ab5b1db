/*
 * A FlutterPlugin that adds no members of its own to it.
 */
package plugins;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public interface EnginePlugin extends FlutterPlugin {
}
