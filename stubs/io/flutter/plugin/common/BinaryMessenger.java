// Stand-in for the Flutter engine's messenger: keeps each channel's handler for a host to call.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public final class BinaryMessenger {
    public final Map<String, Object> handlers = new HashMap<>();
}
