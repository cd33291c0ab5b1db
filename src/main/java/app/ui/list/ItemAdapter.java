package app.ui.list;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ItemAdapter {
    public final AdapterState state = new AdapterState();
    /** Run on each refresh that follows a change. */
    public final List<Runnable> observers = new CopyOnWriteArrayList<>();
    /** Set when the cached groups changed since the last refresh. */
    public boolean dirty;

    /** Tells the observers once about changes since the last refresh; nothing when none. */
    public void refresh() {
        if (dirty) {
            dirty = false;
            for (Runnable observer : observers) {
                observer.run();
            }
        }
    }
}
