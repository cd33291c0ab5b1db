package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableResult extends Future {
    /** Runs the listener on the executor once the result completes, at once if it already has. */
    void addListener(Runnable listener, Executor executor);
}
