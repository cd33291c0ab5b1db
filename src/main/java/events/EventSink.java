/*
 * Sends one event to the receiver, given as a raw Map.
 */
package events;

import java.util.Map;

public interface EventSink {
    void send(Map event);
}
