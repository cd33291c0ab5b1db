package common;

import io.flutter.plugin.common.BinaryMessenger;

import messaging.StreamHandler;

/**
 * An event stream by name: its handler is kept by the messenger, which calls onListen and onCancel.
 */
public final class EventChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.handlers.put(name, handler);
    }
}
