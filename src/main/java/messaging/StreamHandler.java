/*
 * onListen gets the arguments and a sink to send events into; onCancel ends the stream.
 */
package messaging;

import events.EventSink;

public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel();
}
