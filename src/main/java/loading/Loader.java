package loading;

import java.util.ArrayList;

/** Loads results for its observers; lock guards observers. */
public final class Loader {
    public final Object lock = new Object();
    public final ArrayList<ResultObserver> observers = new ArrayList<>();
}
