package app.work;

import java.util.ArrayList;
import java.util.HashMap;

/** Tracks the work that is running; lock guards running and observers. */
public final class Loader {
    public static final String TAG = "WM-Loader";
    public final Object lock = new Object();
    public final ArrayList<Observer> observers = new ArrayList<>();
    /** The holder of each running piece of work, by work id. */
    public final HashMap<String, RequestHolder> running = new HashMap<>();

    public RequestHolder findRunning(String id) {
        return running.get(id);
    }

    public void removeRunning(String id) {
        running.remove(id);
    }
}
