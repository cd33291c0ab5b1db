/*
 * Gets each event as its time, an int event code and data.
 */
package player;

import analytics.EventTime;

public interface Subscriber {
    void onEvent(EventTime eventTime, int event, Object data);
}
