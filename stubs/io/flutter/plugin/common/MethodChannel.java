// Stand-in for the Flutter engine's method channel: registers its call handler with the messenger.
package io.flutter.plugin.common;

import messaging.CallHandler;

public final class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(CallHandler handler) {
        messenger.handlers.put(name, handler);
    }

    /** The reply the engine hands with each call. */
    public interface Result extends messaging.ReplyResult {
    }
}
