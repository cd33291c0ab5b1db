package util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class NetworkMonitor {
    /** Runs the telephony callbacks. */
    public final Executor executor;
    public final List<ValueConsumer> listeners = new CopyOnWriteArrayList<>();

    public NetworkMonitor(Executor executor) {
        this.executor = executor;
    }

    /**
     * Tells each listener the network type: 0 unknown, 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G,
     * 6 other cellular, 7 ethernet, 8 other, 9 5G, 10 5G over a 4G core.
     */
    public void notifyNetworkType(int type) {
        for (ValueConsumer listener : listeners) {
            listener.accept(type);
        }
    }
}
