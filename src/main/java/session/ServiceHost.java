package session;

import android.os.Bundle;

import concurrent.ListenableResult;

/** The service that hosts media sessions; manager connects controllers to them. */
public final class ServiceHost {
    public final Manager manager;

    public ServiceHost(Manager manager) {
        this.manager = manager;
    }

    public interface Manager {
        /** Connects the controller with its root hints; the result completes with a SessionResult. */
        ListenableResult connect(Controller controller, Bundle rootHints);
    }
}
