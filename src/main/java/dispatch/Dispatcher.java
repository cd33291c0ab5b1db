/*
 * Holds the listener that gets a raw ArrayList of events per dispatch, fixed once built.
 */
package dispatch;

import java.util.ArrayList;

public final class Dispatcher {
    public final Listener listener;

    public Dispatcher(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void dispatch(ArrayList events);
    }
}
