package futures;

import java.util.ArrayList;
import java.util.List;

/** The value of a future that has not completed: the listeners to run when it does. */
public final class PendingState {
    public final List<Runnable> listeners = new ArrayList<>();
}
