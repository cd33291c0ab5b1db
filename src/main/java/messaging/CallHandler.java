/*
 * Handles one Flutter method call and answers through the given result.
 */
package messaging;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface CallHandler {
    void onMethodCall(MethodCall call, MethodChannel.Result result);
}
